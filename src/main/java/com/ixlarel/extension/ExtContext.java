/*
 * Native context that maps the names init, twitterShare and googlePlusShare to their functions and
 * holds the current context, activity and application context in static fields.
 */
package com.ixlarel.extension;

import android.app.Activity;
import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.ixlarel.extension.googleplus.GooglePlusShare;
import com.ixlarel.extension.twitter.TwitterShare;

import java.util.HashMap;
import java.util.Map;

public class ExtContext extends FREContext {

	public static Activity activity;
	public static Context appContext;
	
	public static FREContext freContext;

	@Override
	public void dispose() {
		freContext = null;

		activity = null;
		appContext = null;
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		
		functionMap.put("init", new ExtInit());
		
		functionMap.put("twitterShare", new TwitterShare());
		
		functionMap.put("googlePlusShare", new GooglePlusShare());
		
		return functionMap;
	}

	/**
	 * Called by init: stores the runtime context, then its activity and that activity's
	 * application context; until it runs, and after dispose, all three fields are null.
	 */
	public static void setExtContext(FREContext context) {
		freContext = context;
		activity = freContext.getActivity();
		appContext = activity.getApplicationContext();
	}

}
