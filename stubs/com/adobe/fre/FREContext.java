/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre). In AIR the runtime gives the context
 * its activity and passes status events on to ActionScript; here the host that plays AIR's part
 * sets the activity and reads the events, in the order they were dispatched.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

	private Activity activity;
	private final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** For the host only: AIR hands each context the activity the application runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** May be called from any thread; each event is kept as { code, level }. */
	public void dispatchStatusEventAsync(String code, String level) {
		synchronized (statusEvents) {
			statusEvents.add(new String[] { code, level });
		}
	}

	/** For the host only: the events dispatched so far. */
	public List<String[]> getStatusEvents() {
		synchronized (statusEvents) {
			return new ArrayList<String[]>(statusEvents);
		}
	}
}
