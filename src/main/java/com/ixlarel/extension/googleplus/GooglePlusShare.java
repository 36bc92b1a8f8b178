/*
 * Sends a line of text, given as the first argument, to the Google+ app as a plain-text share
 * Intent, after checking that the app is usable on this device. If the check fails, the library's
 * error dialog is shown instead and nothing is shared. Any exception becomes a
 * GOOGLE_PLUS_SHARE_FAIL status event and a log entry, and the call returns null in every case.
 */
package com.ixlarel.extension.googleplus;

import android.content.Intent;
import android.support.v4.app.ShareCompat;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.gms.plus.GooglePlusUtil;
import com.ixlarel.extension.ExtContext;
import com.ixlarel.extension.ExtUtils;

public class GooglePlusShare implements FREFunction
{

    @Override
    public FREObject call(FREContext _freContext, FREObject[] args) 
    {
    	try
        {
    		int errorCode = GooglePlusUtil.checkGooglePlusApp(ExtContext.freContext.getActivity());
    		
    		// Only a result of zero counts as usable; any other code goes to the error dialog
    		// below.
    		if(errorCode == 0)
    		{  
    			String text = args[0].getAsString();
    			
    			Intent shareIntent = ShareCompat.IntentBuilder.from(ExtContext.freContext.getActivity())
    		            .setType("text/plain")
    		            .setText(text)
    		            .getIntent()
    		            .setPackage("com.google.android.apps.plus");
    			
    			ExtContext.freContext.getActivity().startActivity(shareIntent);
    		}
    		else
    			GooglePlusUtil.getErrorDialog(errorCode, ExtContext.freContext.getActivity(), 0).show();
    	}
    	
    	catch(Exception e)
        {        		
    		ExtContext.freContext.dispatchStatusEventAsync(ExtUtils.GOOGLE_PLUS_SHARE_FAIL, ExtUtils.ExceptionMessage(e));
            ExtUtils.ExtLogException(e);
        }
    
        return null;
    }
}
