/*
 * Holds status event codes and a log tag for the sharing functions, plus helpers that log errors.
 * Each ExtLog method writes to the log only while BuildConfig.DEBUG is true, and each message
 * helper returns the throwable's message, or its toString when the message is null.
 */
package com.ixlarel.extension;

import android.util.Log;

import com.sdk.facebook.android.DialogError;
import com.sdk.facebook.android.FacebookError;

public class ExtUtils {

	/**
	 * Each code's value is its own name.
	 */
	public static final String FACEBOOK_LOGIN_CANCEL = "FACEBOOK_LOGIN_CANCEL";
	public static final String FACEBOOK_LOGIN_COMPLETE = "FACEBOOK_LOGIN_COMPLETE";
	public static final String FACEBOOK_LOGIN_FAIL = "FACEBOOK_LOGIN_FAIL";
	public static final String FACEBOOK_LOGOUT_COMPLETE = "FACEBOOK_LOGOUT_COMPLETE";
	public static final String FACEBOOK_SHARE_CANCEL = "FACEBOOK_SHARE_CANCEL";
	public static final String FACEBOOK_SHARE_COMPLETE = "FACEBOOK_SHARE_COMPLETE";
	public static final String FACEBOOK_SHARE_FAIL = "FACEBOOK_SHARE_FAIL";

	
	public static final String TWITTER_SHARE_COMPLETE = "TWITTER_SHARE_COMPLETE";
	public static final String TWITTER_SHARE_FAIL = "TWITTER_SHARE_FAIL";

	
	public static final String GOOGLE_PLUS_SHARE_COMPLETE = "GOOGLE_PLUS_SHARE_COMPLETE";
	public static final String GOOGLE_PLUS_SHARE_FAIL = "GOOGLE_PLUS_SHARE_FAIL";	
	

	/**
	 * Log tag used by every ExtLog method.
	 */
	public static final String LOG = "SocialLog";



	/**
	 * Logging is skipped entirely when DEBUG is false; the message is built only inside that
	 * check.
	 */
	public static void ExtLogException(Exception e) {
		if (BuildConfig.DEBUG) {
			Log.e(LOG, ExceptionMessage(e));
		}
	}

	public static void ExtLogError(Error e) {
		if (BuildConfig.DEBUG) {
			Log.e(LOG, ErrorMessage(e));
		}
	}

	public static void ExtLogDialogError(DialogError e) {
		if (BuildConfig.DEBUG) {
			Log.e(LOG, DialogErrorMessage(e));
		}
	}

	public static void ExtLogFacebookError(FacebookError e) {
		if (BuildConfig.DEBUG) {
			Log.e(LOG, FacebookErrorMessage(e));
		}
	}

	



	public static String DialogErrorMessage(DialogError e) {
		return (e.getMessage() != null) ? e.getMessage() : e.toString();
	}

	public static String FacebookErrorMessage(FacebookError e) {
		return (e.getMessage() != null) ? e.getMessage() : e.toString();
	}

	/**
	 * For new Exception() the message is null, so this returns the toString form,
	 * "java.lang.Exception".
	 */
	public static String ExceptionMessage(Exception e) {
		return (e.getMessage() != null) ? e.getMessage() : e.toString();
	}

	public static String ErrorMessage(Error e) {
		return (e.getMessage() != null) ? e.getMessage() : e.toString();
	}

}
