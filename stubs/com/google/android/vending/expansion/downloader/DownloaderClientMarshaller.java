/*
 * Stand-in for the APK expansion downloader library (not served by any registry reached here):
 * starts the download service when the expansion files are missing, and gives the client a stub
 * that binds to the service and hears its state changes.
 */
package com.google.android.vending.expansion.downloader;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import java.io.File;

public class DownloaderClientMarshaller {

	public static final int NO_DOWNLOAD_REQUIRED = 0;
	private static final int DOWNLOAD_REQUIRED = 2;

	public static final int MSG_ONDOWNLOADSTATE_CHANGED = 10;

	private static final String EXTRA_PENDING_INTENT = "EPI";

	/** No download is needed when the obb folder already holds an expansion file of this app. */
	public static int checkIfDownloadRequired(Context context) {
		File[] files = Helpers.getSaveFilePath(context).listFiles();
		if (files != null) {
			for (File file : files) {
				// Any version and any size of main or patch file counts here; the library also
				// checks the app's version code and each file's size against its download records.
				if (file.getName().matches("(main|patch)\\.\\d+\\." + context.getPackageName().replace(".", "\\.") + "\\.obb")) {
					return NO_DOWNLOAD_REQUIRED;
				}
			}
		}
		return DOWNLOAD_REQUIRED;
	}

	public static int startDownloadServiceIfRequired(Context context, PendingIntent notificationClient, Class<?> serviceClass)
			throws NameNotFoundException {
		return startDownloadServiceIfRequired(context, new Intent().putExtra(EXTRA_PENDING_INTENT, notificationClient), serviceClass);
	}

	/** Starts the service with the intent's extras when a download is required. */
	public static int startDownloadServiceIfRequired(Context context, Intent intent, Class<?> serviceClass)
			throws NameNotFoundException {
		int result = checkIfDownloadRequired(context);
		if (result != NO_DOWNLOAD_REQUIRED) {
			context.startService(new Intent(intent).setClass(context, serviceClass));
		}
		return result;
	}

	public static IStub CreateStub(final IDownloaderClient client, final Class<?> serviceClass) {
		return new IStub() {
			private final Messenger mMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					// Only state changes reach the client; the library's stub also passes on
					// progress, so onDownloadProgress is never called here.
					if (msg.what == MSG_ONDOWNLOADSTATE_CHANGED) {
						client.onDownloadStateChanged(msg.arg1);
					}
				}
			});

			private final ServiceConnection mConnection = new ServiceConnection() {
				public void onServiceConnected(ComponentName name, IBinder service) {
					client.onServiceConnected(new Messenger(service));
				}

				public void onServiceDisconnected(ComponentName name) {
				}
			};

			public Messenger getMessenger() {
				return mMessenger;
			}

			public void connect(Context c) {
				c.bindService(new Intent(c, serviceClass), mConnection, Context.BIND_AUTO_CREATE);
			}

			public void disconnect(Context c) {
				c.unbindService(mConnection);
			}
		};
	}
}
