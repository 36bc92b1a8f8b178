/*
 * Stand-in for the licence verification library (its server can't be reached from here): the
 * policy that would keep the server's answers, obfuscated.
 */
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {

	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
