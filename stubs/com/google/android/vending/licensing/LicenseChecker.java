/*
 * Stand-in for the licence verification library and its licence server, which can't be reached
 * from here. The stand-in server always refuses: every check answers dontAllow(NOT_LICENSED) on
 * the main looper, after checkAccess has returned. No key passes it.
 */
package com.google.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

	/** The server's answer for an application that is not licensed to this user. */
	private static final int NOT_LICENSED = 561;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(final LicenseCheckerCallback callback) {
		handler.post(new Runnable() {
			public void run() {
				callback.dontAllow(NOT_LICENSED);
			}
		});
	}

	/**
	 * This does nothing here; the library's checker unbinds from the licensing service.
	 */
	public void onDestroy() {
	}
}
