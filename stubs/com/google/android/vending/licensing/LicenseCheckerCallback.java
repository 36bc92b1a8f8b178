/*
 * Stand-in for the licence verification library (its server can't be reached from here): hears
 * the answer to a licence check.
 */
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

	void allow(int reason);

	void dontAllow(int reason);

	void applicationError(int errorCode);
}
