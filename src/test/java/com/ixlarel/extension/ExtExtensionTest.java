/*
 * Checks the social extension's two share functions. A Twitter share reports completion or one of
 * four failures as status events. A Google+ share sends a text intent to the installed app, or
 * shows an error dialog when the app is missing. Each test calls start and then init before
 * sharing.
 */
package com.ixlarel.extension;

import static example.AirHost.activity;
import static example.AirHost.call;
import static example.AirHost.events;
import static example.AirHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExtExtensionTest {

	private static final String SOCIAL = "com.ixlarel.extension.ExtExtension";

	@Test
	public void twitterShareTweetsTheText() throws Exception {
		start(SOCIAL, Manifest.permission.INTERNET);
		call("init");
		// The args are consumer key, consumer secret and tweet text. With INTERNET granted, the
		// share ends in TWITTER_SHARE_COMPLETE with an empty level.
		call("twitterShare", "key", "secret", "Hello from AIR");
		assertEquals(Arrays.asList("TWITTER_SHARE_COMPLETE "), events());
	}

	@Test
	public void twitterShareFailures() throws Exception {
		start(SOCIAL);
		call("init");
		// INTERNET is not granted yet, so this first failure names the permission. It is granted
		// right after, so the later calls reach the other checks.
		call("twitterShare", "key", "secret", "No network");
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		// An empty key fails the key and secret check before the text is looked at.
		call("twitterShare", "", "secret", "No key");
		call("twitterShare", "key", "secret", "");
		// Builds 141 'a' characters, one over the 140 limit: a new char array holds '\0' in every
		// place, and replace turns each into 'a'.
		call("twitterShare", "key", "secret", new String(new char[141]).replace('\0', 'a'));
		assertEquals(Arrays.asList(
				"TWITTER_SHARE_FAIL Application requires: android.permission.INTERNET",
				"TWITTER_SHARE_FAIL Twitter consumer key and secret are required",
				"TWITTER_SHARE_FAIL Tweet text is empty",
				"TWITTER_SHARE_FAIL Tweet is longer than 140 characters"), events());
	}

	@Test
	public void googlePlusShareSendsTheTextToTheApp() throws Exception {
		start(SOCIAL);
		PackageInfo plus = new PackageInfo();
		plus.packageName = "com.google.android.apps.plus";
		// Installing a package under this name is what lets the share go to the app instead of the
		// error dialog.
		shadowOf(activity.getPackageManager()).installPackage(plus);
		call("init");
		call("googlePlusShare", "Shared text");

		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("Shared text", share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("com.google.android.apps.plus", share.getPackage());

		// A number where text is expected fails, and the conversion message is reported with
		// GOOGLE_PLUS_SHARE_FAIL.
		call("googlePlusShare", 42);
		assertEquals(Arrays.asList("GOOGLE_PLUS_SHARE_FAIL 42 is not a String"), events());
	}

	@Test
	public void googlePlusShareWithoutTheAppShowsTheErrorDialog() throws Exception {
		start(SOCIAL);
		call("init");
		call("googlePlusShare", "Shared text");

		// No such package is installed here, so no activity starts, and a showing dialog carries
		// the message instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("not installed"));
	}
}
