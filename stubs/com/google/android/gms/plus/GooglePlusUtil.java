/*
 * Stand-in for Google Play services' GooglePlusUtil (a sign-in service no registry reached here
 * serves): it checks that the Google+ app is installed and explains in a dialog when it is not.
 */
package com.google.android.gms.plus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class GooglePlusUtil {

	private static final int SUCCESS = 0;
	private static final int APP_MISSING = 1;

	private static final String GOOGLE_PLUS_PACKAGE = "com.google.android.apps.plus";

	public static int checkGooglePlusApp(Context context) {
		try {
			context.getPackageManager().getPackageInfo(GOOGLE_PLUS_PACKAGE, 0);
			return SUCCESS;
		} catch (PackageManager.NameNotFoundException e) {
			return APP_MISSING;
		}
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		// requestCode is ignored and the dialog only closes; the library's dialog offers to
		// install or update Google+.
		return new AlertDialog.Builder(activity)
				.setTitle("Google+")
				.setMessage("The Google+ app is not installed (error " + errorCode + ").")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
