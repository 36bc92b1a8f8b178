/*
 * Runs one session of the analytics extension: init with an API key, two logged events, a log call
 * with no args, then close. The test then reads the summary line that ends the FlurryAgent log
 * tag.
 */
package com.ixlarel.flurry;

import static example.AirHost.call;
import static example.AirHost.start;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlurryExtensionTest {

	@Test
	public void sessionKeepsTheLoggedEvents() throws Exception {
		start("com.ixlarel.flurry.FlurryExtension");
		call("init", "API-KEY");
		assertEquals("true", call("log", "level_started").toString());
		assertEquals("true", call("log", "level_won").toString());
		// log with no event name returns false, and no event is added to the session.
		assertEquals("false", call("log").toString());
		call("close");

		List<String> log = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
			log.add(item.msg);
		}
		// The closing line names the key and lists the logged events in the order they were sent.
		assertEquals("session ended for API-KEY: [level_started, level_won], log true, location true", log.get(log.size() - 1));
	}
}
