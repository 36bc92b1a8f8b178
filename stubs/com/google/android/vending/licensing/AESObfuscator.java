/*
 * Stand-in for the licence verification library (its server can't be reached from here): would
 * obfuscate the cached licence answers with the salt, package and device id. Nothing is cached
 * here, as the stand-in server always refuses.
 */
package com.google.android.vending.licensing;

public class AESObfuscator {

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
