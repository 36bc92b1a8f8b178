/*
 * Starts a Flurry session with the API key from the first argument, then turns on Flurry logging
 * and location reporting.
 */
package com.ixlarel.flurry;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurryInit implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args) 
    {
    	try
    	{
	    	String APIKey = args[0].getAsString();		
			Log.e(FlurryLog.LOG_TAG, "preinit");
			// If this throws, logging and location reporting stay off too; the failure is only
			// logged, and null is returned either way.
			FlurryAgent.onStartSession(context.getActivity().getApplicationContext(), APIKey);
			Log.e(FlurryLog.LOG_TAG, "postinit");
			FlurryAgent.setLogEnabled(true);
			FlurryAgent.setReportLocation(true);
    	}
    	catch(Exception e)
    	{
    		Log.e(FlurryLog.LOG_TAG, (e.getMessage()!=null ? e.getMessage() : e.toString()));
    	}
        return null;
    }
}
