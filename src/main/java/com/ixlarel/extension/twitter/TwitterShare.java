/*
 * Posts a message to Twitter in two steps. First, call reads a key, a secret and the message,
 * checks the INTERNET permission and starts authentication. Then the Twitter object calls
 * onAuthenticated, which tweets the stored message and reports completion. The message and the
 * Twitter instance are fields shared between the two steps, so a new call replaces both.
 */
package com.ixlarel.extension.twitter;

import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixlarel.extension.ExtContext;
import com.ixlarel.extension.ExtUtils;
import com.sdk.twitter.android.Twitter;

public class TwitterShare implements FREFunction, Twitter.TwitterAuthListener
{
	private String msg;
	private Twitter twitter;

    @Override
    public FREObject call(FREContext context, FREObject[] args) 
    {
    	// Cleared first, so that a failed argument read leaves no message from an earlier call for
    	// onAuthenticated to post.
    	msg = null;
    	
    	try
    	{
    		String key = args[0].getAsString();
    		String secretKey = args[1].getAsString();
    		msg = args[2].getAsString();
    	     		
    		final int internetPermissionCheck = ExtContext.activity.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET);
    	      
    		if(internetPermissionCheck == PackageManager.PERMISSION_GRANTED)
    		{   
    			twitter = new Twitter(context.getActivity(), key, secretKey);
    	    	twitter.setAuthListener(this);
    			twitter.authenticate();
    		}
    		else
    		{
    			// Without the permission no Twitter object is made, so onAuthenticated is never
    			// reached.
    			ExtContext.freContext.dispatchStatusEventAsync(ExtUtils.TWITTER_SHARE_FAIL, "Application requires: "+android.Manifest.permission.INTERNET);
    		}
    	}
    	catch(Exception e)
        {        		
    		ExtContext.freContext.dispatchStatusEventAsync(ExtUtils.TWITTER_SHARE_FAIL, ExtUtils.ExceptionMessage(e));
            ExtUtils.ExtLogException(e);
        }
    
        return null;
    }

	@Override
	public void onAuthenticated()
	{
		try 
		{
			twitter.tweet(msg);
			// Completion is reported only when tweet returns without throwing.
			ExtContext.freContext.dispatchStatusEventAsync(ExtUtils.TWITTER_SHARE_COMPLETE, "");
		} 
		catch (Exception e) 
		{			
			ExtContext.freContext.dispatchStatusEventAsync(ExtUtils.TWITTER_SHARE_FAIL, ExtUtils.ExceptionMessage(e));
	        ExtUtils.ExtLogException(e);
		}
	}

}
