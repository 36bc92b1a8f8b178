/*
 * Stand-in for the APK expansion downloader library's service (not served by any registry
 * reached here). When started it asks the licence server for the expansion files' addresses
 * with the app's public key and salt; the licence server's stand-in always refuses, so it reports
 * STATE_FAILED_UNLICENSED and downloads nothing. A bound client hears each state change.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public abstract class DownloaderService extends Service {

	/** A licence server that could not be reached is asked again after this many milliseconds. */
	private static final long RETRY_DELAY = 60000;

	private int mState = IDownloaderClient.STATE_IDLE;
	private Messenger mClient;

	private final Messenger mServiceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE:
					// A new client hears only the current state; the library's service also sends
					// it the download progress.
					mClient = msg.replyTo;
					setState(mState);
					break;
				case DownloaderServiceMarshaller.MSG_REQUEST_CONTINUE_DOWNLOAD:
					// Only these two requests are handled, so MSG_SET_DOWNLOAD_FLAGS is dropped,
					// where the library's service keeps the flags it carries.
					checkLicense();
					break;
			}
		}
	});

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public IBinder onBind(Intent intent) {
		return mServiceMessenger.getBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		checkLicense();
		return START_NOT_STICKY;
	}

	private void checkLicense() {
		setState(IDownloaderClient.STATE_FETCHING_URL);
		String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		final LicenseChecker checker = new LicenseChecker(this,
				new ServerManagedPolicy(this, new AESObfuscator(getSALT(), getPackageName(), deviceId)), getPublicKey());
		checker.checkAccess(new LicenseCheckerCallback() {
			public void allow(int reason) {
				// The stand-in server hands out no file addresses.
				finish(IDownloaderClient.STATE_FAILED_FETCHING_URL);
			}

			public void dontAllow(int reason) {
				finish(IDownloaderClient.STATE_FAILED_UNLICENSED);
			}

			public void applicationError(int errorCode) {
				scheduleAlarm();
				finish(IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE);
			}

			private void finish(int state) {
				checker.onDestroy();
				setState(state);
			}
		});
	}

	/** The app's alarm receiver starts this service again later. */
	private void scheduleAlarm() {
		Intent intent = new Intent().setClassName(this, getAlarmReceiverClassName());
		PendingIntent retry = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarms.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + RETRY_DELAY, retry);
	}

	private void setState(int state) {
		mState = state;
		if (mClient != null) {
			try {
				mClient.send(Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED, state, 0));
			} catch (RemoteException e) {
				Log.e("DownloaderService", "client gone", e);
				mClient = null;
			}
		}
	}
}
