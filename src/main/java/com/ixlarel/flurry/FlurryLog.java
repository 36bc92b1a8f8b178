/*
 * Logs a named event to Flurry and returns an AIR Boolean that tells whether the logging call
 * completed.
 */
package com.ixlarel.flurry;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurryLog implements FREFunction
{
	/**
	 * Shared with FlurryInit as its log tag.
	 */
	public static String LOG_TAG = "Flurry";
	
    @Override
    public FREObject call(FREContext context, FREObject[] args) 
    {
    	FREObject result = null;
    	
    	try
    	{
    		// Starts as false and becomes true only after logEvent returns; if creating this false
    		// object throws, null is returned.
    		result = FREObject.newObject(false);
    		String log = args[0].getAsString();		
			Log.e(LOG_TAG, "prelog " + log);
			FlurryAgent.logEvent(log);
			Log.e(LOG_TAG, "postlog");
    		result = FREObject.newObject(true);
    	}
    	catch(Exception e)
    	{
    		Log.e(LOG_TAG, (e.getMessage()!=null ? e.getMessage() : e.toString()));
    	}
    	
        return result;
    }
}
