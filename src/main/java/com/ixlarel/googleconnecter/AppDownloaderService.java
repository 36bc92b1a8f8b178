/*
 * Hands the download library the key, salt and alarm receiver class it asks the service for. The
 * key is set from outside through a static setter.
 */
package com.ixlarel.googleconnecter;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

/**
 * The expansion file download service. AppInit hands it the licence public key that the
 * download library uses to ask for the files.
 */
public class AppDownloaderService extends DownloaderService
{
	/**
	 * Static, so a key set once through setPublicKey is seen by every service instance created
	 * later.
	 */
	private static String BASE64_PUBLIC_KEY = "";

	// Generate your own 20 random bytes, and put them here.
	private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
	};

	public static void setPublicKey(String publicKey)
	{
		BASE64_PUBLIC_KEY = publicKey;
	}

	@Override
	public String getPublicKey()
	{
		return BASE64_PUBLIC_KEY;
	}

	@Override
	public byte[] getSALT()
	{
		return SALT;
	}

	/**
	 * The library schedules this receiver; ConnecterExtensionTest shows AppAlarmReceiver starting
	 * this service.
	 */
	@Override
	public String getAlarmReceiverClassName()
	{
		return AppAlarmReceiver.class.getName();
	}
}
