/*
 * Drives the device extension through AirHost and checks each function against Robolectric
 * shadows: device info, Google accounts, the mail chooser, notifications, the low-profile timer,
 * toasts and alert dialogs. Each test first calls start, which builds a new activity and context.
 * Results are read from return values, shadow state, status events or the last line logged under
 * Constants.LOG_TAG.
 */
package com.ixlarel.device;

import static example.AirHost.activity;
import static example.AirHost.call;
import static example.AirHost.events;
import static example.AirHost.run;
import static example.AirHost.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceExtensionTest {

	private static final String DEVICE = "com.ixlarel.device.DeviceExtension";

	@Test
	public void deviceInfoComesFromTheDevice() throws Exception {
		// READ_PHONE_STATE is granted at start; the shadow telephony manager then supplies the id
		// that imei returns.
		start(DEVICE, Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		ShadowBuild.setModel("Model X");

		assertEquals("356938035643809", call("imei").toString());
		// serial and os come straight from Build, so they are compared with Build's own fields
		// rather than fixed text.
		assertEquals(Build.SERIAL, call("serial").toString());
		assertEquals(Build.VERSION.RELEASE, call("os").toString());
		assertEquals("Model X", call("model").toString());
	}

	@Test
	public void accountsAreTheGoogleAccountsOnlyWithPermission() throws Exception {
		start(DEVICE);
		AccountManager accounts = AccountManager.get(activity);
		shadowOf(accounts).addAccount(new Account("first@gmail.com", "com.google"));
		shadowOf(accounts).addAccount(new Account("other@mail.org", "org.mail"));
		shadowOf(accounts).addAccount(new Account("second@gmail.com", "com.google"));
		// Without GET_ACCOUNTS the function returns null even though accounts exist.
		assertNull(call("accounts"));

		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.GET_ACCOUNTS);
		// Only the two accounts of type com.google come back, in the order they were added and
		// joined by ';'. The org.mail account is left out.
		assertEquals("first@gmail.com;second@gmail.com", call("accounts").toString());
	}

	@Test
	public void sendOpensAMailChooser() throws Exception {
		start(DEVICE);
		// The recipients arrive as one ';'-separated string, which DeviceSendMail splits into the
		// EXTRA_EMAIL array checked below.
		call("send", "a@x.org;b@x.org", "Subject", "Body");

		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the real send intent in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "a@x.org", "b@x.org" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Body", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void notifyPostsTheNotificationWithItsThreeFlags() throws Exception {
		start(DEVICE);
		int flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_NO_CLEAR;
		// The args are id, number, title, message, flags, small icon resource id and an optional
		// base64 large icon; id 7 is the key used to look the notification up below.
		call("notify", 7, 3, "Title", "Message", flags, android.R.drawable.ic_dialog_info, null);
		// A 1x1 PNG: the large icon, beside the small icon id.
		String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
		call("notify", 8, null, "Image", "Message", Notification.FLAG_ONGOING_EVENT, android.R.drawable.ic_dialog_info, png);

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(manager).getNotification(7);
		assertEquals("Title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Message", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(3, n.number);
		// Of the three flags passed in, the posted notification carries only auto-cancel and
		// only-alert-once.
		assertEquals(Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE, n.flags);
		assertEquals(android.R.drawable.ic_dialog_info, n.icon);

		Notification image = shadowOf(manager).getNotification(8);
		// A null number posts as 0.
		assertEquals(0, image.number);
		assertEquals(Notification.FLAG_ONGOING_EVENT, image.flags);
		// With a png string, the notification gets both a large icon bitmap and the small icon id.
		assertTrue(image.largeIcon != null && image.icon == android.R.drawable.ic_dialog_info);
	}

	@Test
	public void lightsOutDimsTheBarsAgainAfterTheyShow() throws Exception {
		start(DEVICE);
		// 500 is the delay in milliseconds before the bars are dimmed again once they show.
		call("lightsOut", 500);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The extension's view is the last child under android.R.id.content, so that child's flags
		// are the ones read.
		View view = content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, view.getSystemUiVisibility());

		// Clearing the flags and dispatching the change imitates the bars coming back.
		view.setSystemUiVisibility(0);
		view.dispatchSystemUiVisibilityChanged(0);
		// 400 ms of looper time is short of the 500 ms delay, so the bars stay visible. The next
		// 100 ms reaches the delay, and low profile returns.
		run(400);
		assertEquals(0, view.getSystemUiVisibility());
		run(100);
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, view.getSystemUiVisibility());
	}

	@Test
	public void toastShowsTheTextOrLogsAWrongType() throws Exception {
		start(DEVICE);
		call("toast", "hello", 1);
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// Duration 1 is Toast.LENGTH_LONG.
		assertEquals(1, ShadowToast.getLatestToast().getDuration());

		// With an int as the text, getAsString fails, no second toast is shown, and the failure
		// text becomes the last logged line.
		call("toast", 5, 0);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("5 is not a String", lastError());
	}

	/** The only test that creates alerts, so their ids are 0 and 1. */
	@Test
	public void alertShowsAndReportsTaps() throws Exception {
		start(DEVICE);
		// Each alert call creates a dialog whose id is its place in creation order, and every
		// later call names the dialog by that id.
		call("alert");
		call("alertTitle", 0, "Title");
		call("alertMessage", 0, "Message");
		call("alertIcon", 0, android.R.drawable.ic_dialog_alert, null);
		call("alertPositiveButton", 0, "Yes");
		call("alertNegativeButton", 0, "No");
		call("alertNeutralButton", 0, "Later");
		// false makes the dialog non-cancelable, which is checked through the shadow below.
		call("alertCancelable", 0, false);
		call("alertShow", 0);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Message", shadowOf(dialog).getMessage().toString());
		assertEquals(false, shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// run(0) idles the main looper so that work posted by the taps runs before the events are
		// read.
		run(0);

		call("alert");
		// The items are one ';'-separated string. Clicking index 2, "blue", is reported as
		// ALERT_SELECTED_ITEM with the index as its level.
		call("alertItems", 1, "red;green;blue");
		call("alertShow", 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// Button events carry an empty level, which is why each of those codes ends in a space.
		assertEquals(Arrays.asList("ALERT_POSITIVE ", "ALERT_NEGATIVE ", "ALERT_NEUTRAL ", "ALERT_SELECTED_ITEM 2"), events());

		call("alertTitle", 9, "No such alert");
		// No alert 9 exists, so the lookup throws and the exception message is logged instead of
		// an event being sent.
		assertTrue(lastError().startsWith("Index 9 out of bounds"));
	}

	/**
	 * Reads the newest entry logged under the extension's tag; it throws if nothing was logged.
	 */
	private static String lastError() {
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Constants.LOG_TAG);
		return logs.get(logs.size() - 1).msg;
	}
}
