package com.ixlarel.googleconnecter;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class AppLicensingChecker implements FREFunction
{
	// You must use the public key belonging to your publisher account
	private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
	 
	// Generate your own 20 random bytes, and put them here.
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};
	
	Context _context;
	Activity _activity;
	FREContext _FREContext;
	private LicenseChecker mChecker;
	private LicenseCheckerCallback mLicenseCheckerCallback;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		_FREContext = context;
		_activity = _FREContext.getActivity();
		_context = _activity.getApplicationContext();
		
		String deviceId = Settings.Secure.getString(_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		  
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		      
		// Construct the LicenseChecker with a policy.
		mChecker = new LicenseChecker(_context, new ServerManagedPolicy(_context, new AESObfuscator(SALT, _activity.getPackageName(), deviceId)), BASE64_PUBLIC_KEY);
		
		mChecker.checkAccess(mLicenseCheckerCallback);
		
		return null;
	}
	 
	/**
	 * Each of the three answers does nothing while the activity is finishing, not even destroying
	 * the checker. Otherwise it logs the code, sends its event and then destroys the checker.
	 */
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback
	{
		public void allow(int policyReason)
		{
			if (_activity.isFinishing())
			{
				// Don't report if Activity is finishing.
				return;
			}
			Log.i("UC", "Allow user acces "+policyReason);
			_FREContext.dispatchStatusEventAsync("LICENSE_ALLOWED", Integer.toString(policyReason));
			mChecker.onDestroy();
		}

	     public void dontAllow(int policyReason)
	     {
	    	 if (_activity.isFinishing())
	         {
	    		 // Don't report if Activity is finishing.
	    		 return;
	         }
	    	 Log.i("UC", "Don't allow user acces "+policyReason);
	         _FREContext.dispatchStatusEventAsync("LICENSE_NOT_ALLOWED", Integer.toString(policyReason));
	         mChecker.onDestroy();
	     }

	     public void applicationError(int errorCode)
	     {
	    	 if (_activity.isFinishing())
	         {
	             // Don't report if Activity is finishing.
	             return;
	         }
	    	 Log.i("UC", "Error "+errorCode);
	         _FREContext.dispatchStatusEventAsync("LICENSE_ERROR", Integer.toString(errorCode));
	         mChecker.onDestroy();
	     }
	 }
}
