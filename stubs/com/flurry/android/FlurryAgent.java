/*
 * Stand-in for the Flurry analytics SDK (an analytics service no registry reached here serves).
 * It keeps the session in memory: started with the API key, the events logged while it is open,
 * and its end; nothing is sent anywhere. What it does goes to the log under "FlurryAgent".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	private static String apiKey;
	private static List<String> events;
	private static boolean logEnabled;
	private static boolean reportLocation;

	public static synchronized void onStartSession(Context context, String key) {
		apiKey = key;
		events = new ArrayList<String>();
		Log.i(TAG, "session started for " + apiKey + " in " + context.getPackageName());
	}

	public static synchronized void logEvent(String eventId) {
		if (events == null) {
			Log.w(TAG, "no open session, event dropped: " + eventId);
			return;
		}
		events.add(eventId);
		Log.i(TAG, "event " + events.size() + ": " + eventId);
	}

	public static synchronized void onEndSession(Context context) {
		if (events != null) {
			Log.i(TAG, "session ended for " + apiKey + ": " + events + ", log " + logEnabled + ", location " + reportLocation);
		}
		events = null;
	}

	public static synchronized void setLogEnabled(boolean enabled) {
		// The flag is only recorded and shown when the session ends; this stub logs whatever it
		// says, where Flurry's own logging follows it.
		logEnabled = enabled;
	}

	public static synchronized void setReportLocation(boolean report) {
		reportLocation = report;
	}
}
