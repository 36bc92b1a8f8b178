/*
 * Exercises the Tapjoy extension against the SDK's connection: connect, banners, the featured app,
 * pay-per-action, points, the version and the offer wall. Tests run in name order because the
 * connection outlives each start. Results are read from status events and from counting log lines
 * under the TapjoyConnect tag.
 */
package plata.games.tapjoy;

import static example.AirHost.await;
import static example.AirHost.call;
import static example.AirHost.events;
import static example.AirHost.functions;
import static example.AirHost.lastEvent;
import static example.AirHost.run;
import static example.AirHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.tapjoy.TapjoyFeaturedAppObject;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** The SDK's connection lives as long as the process, so the test before any connect runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TapJoyExtensionTest {

	/**
	 * Each connected test starts afresh and then waits until CONNECTED arrives, since that event
	 * only comes once the looper runs.
	 */
	private static void connect() throws Exception {
		start("plata.games.tapjoy.TapJoyExtension");
		call("connect", "app-id", "secret-key");
		await("CONNECTED");
	}

	@Test
	public void callsBeforeConnectRequestNothing() throws Exception {
		start("plata.games.tapjoy.TapJoyExtension");
		call("getPoints");
		call("spendPoints", 10);
		// Neither call opens a dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		run(0);
		// Nothing is sent, not even a points error.
		assertEquals(0, events().size());
	}

	@Test
	public void connectSendsConnectedOnce() throws Exception {
		connect();
		// Another 100 ms of looper time brings no second CONNECTED.
		run(100);
		assertEquals(Arrays.asList("CONNECTED "), events());
	}

	@Test
	public void displayAdSendsTheBannerAsPng() throws Exception {
		connect();
		assertNull(call("getDisplayAdURL"));
		// Banner width and height for sizes 0, 1 and 2.
		int[][] sizes = { { 320, 50 }, { 640, 100 }, { 768, 90 } };
		for (int size = 0; size < 3; size++) {
			call("displayAd", size, false);
			run(0);
			// The event's level is the banner image in base64.
			byte[] png = Base64.decode(lastEvent().substring("BANNER_CHANGED ".length()), Base64.DEFAULT);
			// Bytes 1 to 3 of the PNG signature spell PNG. IHDR stores the width at offset 16 and
			// the height at offset 20, both big-endian, which is how ByteBuffer reads them.
			assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
			assertEquals(sizes[size][0], ByteBuffer.wrap(png, 16, 4).getInt());
			assertEquals(sizes[size][1], ByteBuffer.wrap(png, 20, 4).getInt());
		}
		// After three banners, the click URL ends in 3.
		assertEquals("tapjoy://banner/app-id/3", call("getDisplayAdURL").toString());

		call("autoRefresh", true);
		// 15 s of looper time brings one refreshed banner, the fourth.
		run(15000);
		assertTrue(lastEvent().startsWith("BANNER_CHANGED "));
		assertEquals("tapjoy://banner/app-id/4", call("getDisplayAdURL").toString());
		call("autoRefresh", false);
		int banners = events().size();
		run(15000);
		// With auto refresh off, another 15 s adds no events.
		assertEquals(banners, events().size());
	}

	@Test
	public void featuredAppIsOfferedAsOftenAsTheDisplayCountAllows() throws Exception {
		connect();
		// Allows two showings of the featured app.
		call("featuredAppDisplayCount", 2);
		call("featuredApp", true);
		run(0);
		// The level is key;value pairs joined by ';'.
		assertTrue(lastEvent().startsWith("FEATURED_APP_CHANGE cost;Free;description;"));
		assertTrue(lastEvent().endsWith(";amount;25;maxTimesToDisplayThisApp;2"));
		// Only the first request, the one with true, opens the full-screen ad.
		assertEquals(1, logs("showFeaturedAppFullScreenAd"));
		call("featuredApp", false);
		call("featuredApp", false);
		run(0);
		assertEquals(1, logs("showFeaturedAppFullScreenAd"));
		// The count of 2 is used up, so the extra request ends in an error event.
		assertEquals("FEATURED_APP_ERROR Featured app already shown 2 times", lastEvent());

		TapjoyFeaturedAppObject app = new TapjoyFeaturedAppObject();
		app.description = "Fast; fun";
		((TapJoyFeaturedApp) functions.get("featuredApp")).getFeaturedAppResponse(app);
		assertTrue(lastEvent().startsWith("FEATURED_APP_CHANGE cost;null;description;Fast%3B fun;fullScreenAdURL;null;"));
	}

	@Test
	public void payPerActionIsReportedComplete() throws Exception {
		connect();
		call("payPerAction", "level-5");
		// Counted from the SDK's log lines.
		assertEquals(1, logs("actionComplete: level-5"));
	}

	@Test
	public void pointsAreCountedAndReported() throws Exception {
		connect();
		// Registers for POINTS_EARNED, which follows POINTS_AWARDED below.
		call("setEarnedPointsNotifier");
		call("getPoints");
		call("awardPoints", 50);
		run(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		call("spendPoints", 20);
		run(0);
		// 31 is more than the 30 left after spending 20, so the SDK reports a balance error
		// instead of a spend.
		call("spendPoints", 31);
		run(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Text where an int is expected sends no event and opens no dialog.
		call("awardPoints", "many");
		run(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// POINTS_CHANGED 0 is the balance getPoints reports. POINTS_SPENT carries the balance
		// left, 50 - 20 = 30.
		assertEquals(Arrays.asList("CONNECTED ", "POINTS_CHANGED 0", "POINTS_AWARDED 50", "POINTS_EARNED 50",
				"POINTS_SPENT 30", "POINTS_ERROR Balance too low: 30 Points"), events());
	}

	@Test
	public void sdkVersionIs831() throws Exception {
		start("plata.games.tapjoy.TapJoyExtension");
		// Needs no connect; the version string is returned directly.
		assertEquals("8.3.1", call("SDKVersion").toString());
	}

	@Test
	public void showOffersOpensTheOfferWall() throws Exception {
		connect();
		call("showOffers");
		assertEquals(1, logs("showOffers: offer wall of app-id"));
	}

	/**
	 * Counts the log lines under the SDK's tag that start with the message, so the message may be
	 * a prefix.
	 */
	private static int logs(String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TapjoyConnect")) {
			count += item.msg.startsWith(message) ? 1 : 0;
		}
		return count;
	}
}
