/*
 * Stand-in for the Tapjoy SDK (an ad and virtual currency service no registry reached here
 * serves). Everything stays in memory: the connection, the point balance, a plain banner view of
 * the size asked for and a sample featured app. Notifiers are answered on the main looper; offer
 * walls and full-screen ads are only logged.
 */
package com.tapjoy;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class TapjoyConnect {

	private static final String TAG = "TapjoyConnect";
	private static final String CURRENCY_NAME = "Points";
	private static final String NOT_CONNECTED = "Not connected to Tapjoy";
	/** While auto refresh is on, a new banner is delivered after this many milliseconds. */
	private static final long BANNER_REFRESH_INTERVAL = 15000;

	private static TapjoyConnect instance;
	private static String connectionResponse;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String appID;
	private int pointTotal;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private int featuredAppDisplayCount = 5;
	private int featuredAppShown;
	private String bannerSize = TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50;
	private boolean bannerAutoRefresh;
	private TapjoyDisplayAdNotifier displayAdNotifier;
	private int bannerCount;
	private String displayAdURL;

	private final Runnable deliverBanner = new Runnable() {
		public void run() {
			if (getConnectionResponse() == null) {
				displayAdNotifier.getDisplayAdResponseFailed(NOT_CONNECTED);
				return;
			}
			String[] size = bannerSize.split("x");
			View banner = new View(context);
			banner.setLayoutParams(new ViewGroup.LayoutParams(Integer.parseInt(size[0]), Integer.parseInt(size[1])));
			// Each banner differs in colour from the one before it.
			banner.setBackgroundColor(++bannerCount % 2 == 1 ? Color.rgb(0, 90, 200) : Color.rgb(230, 120, 0));
			displayAdURL = "tapjoy://banner/" + appID + "/" + bannerCount;
			displayAdNotifier.getDisplayAdResponse(banner);
			if (bannerAutoRefresh) {
				handler.postDelayed(this, BANNER_REFRESH_INTERVAL);
			}
		}
	};

	private TapjoyConnect(Context context) {
		this.context = context;
	}

	/** Connects when both the app id and the secret key are given. */
	public static synchronized void requestTapjoyConnect(Context context, String appID, String secretKey) {
		if (instance == null) {
			instance = new TapjoyConnect(context.getApplicationContext());
		}
		if (TextUtils.isEmpty(appID) || TextUtils.isEmpty(secretKey)) {
			TapjoyLog.i(TAG, "connect refused: app id and secret key are required");
			return;
		}
		instance.appID = appID;
		// Connects at once with no server call; the SDK's connect runs in the background and
		// checks the keys with Tapjoy's servers.
		connectionResponse = "connected " + appID;
	}

	/** Null until a connect request has succeeded. */
	public static synchronized String getConnectionResponse() {
		return connectionResponse;
	}

	/** Null before any connect request. */
	public static synchronized TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void getTapPoints(final TapjoyNotifier notifier) {
		handler.post(new Runnable() {
			public void run() {
				if (getConnectionResponse() == null)
					notifier.getUpdatePointsFailed(NOT_CONNECTED);
				else
					notifier.getUpdatePoints(CURRENCY_NAME, pointTotal);
			}
		});
	}

	public void awardTapPoints(final int amount, final TapjoyAwardPointsNotifier notifier) {
		handler.post(new Runnable() {
			public void run() {
				if (getConnectionResponse() == null) {
					notifier.getAwardPointsResponseFailed(NOT_CONNECTED);
					return;
				}
				// The balance is only this object's field, starting at 0 each run, whereas the SDK
				// keeps it on Tapjoy's servers.
				pointTotal += amount;
				notifier.getAwardPointsResponse(CURRENCY_NAME, pointTotal);
				if (earnedPointsNotifier != null)
					earnedPointsNotifier.earnedTapPoints(amount);
			}
		});
	}

	public void spendTapPoints(final int amount, final TapjoySpendPointsNotifier notifier) {
		handler.post(new Runnable() {
			public void run() {
				if (getConnectionResponse() == null) {
					notifier.getSpendPointsResponseFailed(NOT_CONNECTED);
				} else if (amount > pointTotal) {
					notifier.getSpendPointsResponseFailed("Balance too low: " + pointTotal + " " + CURRENCY_NAME);
				} else {
					pointTotal -= amount;
					notifier.getSpendPointsResponse(CURRENCY_NAME, pointTotal);
				}
			}
		});
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void showOffers() {
		TapjoyLog.i(TAG, "showOffers: offer wall of " + appID);
	}

	public void actionComplete(String actionID) {
		// Only logged; the SDK reports the completed action to Tapjoy's servers.
		TapjoyLog.i(TAG, "actionComplete: " + actionID);
	}

	public void setFeaturedAppDisplayCount(int count) {
		featuredAppDisplayCount = count;
	}

	/** Offers a sample featured app as many times as the display count allows. */
	public void getFeaturedApp(final TapjoyFeaturedAppNotifier notifier) {
		handler.post(new Runnable() {
			public void run() {
				if (getConnectionResponse() == null) {
					notifier.getFeaturedAppResponseFailed(NOT_CONNECTED);
					return;
				}
				if (featuredAppShown >= featuredAppDisplayCount) {
					notifier.getFeaturedAppResponseFailed("Featured app already shown " + featuredAppShown + " times");
					return;
				}
				featuredAppShown++;
				TapjoyFeaturedAppObject app = new TapjoyFeaturedAppObject();
				app.cost = "Free";
				app.description = "Sample featured app";
				app.fullScreenAdURL = "tapjoy://featured/" + appID + "/fullscreen";
				app.iconURL = "tapjoy://featured/" + appID + "/icon";
				app.name = "Sample App";
				app.redirectURL = "tapjoy://featured/" + appID + "/redirect";
				app.storeID = "sample.app";
				app.amount = 25;
				app.maxTimesToDisplayThisApp = featuredAppDisplayCount;
				notifier.getFeaturedAppResponse(app);
			}
		});
	}

	public void showFeaturedAppFullScreenAd() {
		TapjoyLog.i(TAG, "showFeaturedAppFullScreenAd: tapjoy://featured/" + appID + "/fullscreen");
	}

	public void setBannerAdSize(String size) {
		bannerSize = size;
	}

	public void enableBannerAdAutoRefresh(boolean enable) {
		bannerAutoRefresh = enable;
		handler.removeCallbacks(deliverBanner);
		if (enable && displayAdNotifier != null) {
			handler.postDelayed(deliverBanner, BANNER_REFRESH_INTERVAL);
		}
	}

	public void getDisplayAd(TapjoyDisplayAdNotifier notifier) {
		displayAdNotifier = notifier;
		handler.removeCallbacks(deliverBanner);
		handler.post(deliverBanner);
	}

	/** The click URL of the current banner, null before any banner. */
	public String getDisplayAdURL() {
		return displayAdURL;
	}
}
