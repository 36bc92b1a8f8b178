/*
 * Stand-in for the APK expansion downloader library (not served by any registry reached here):
 * a client's proxy to the download service, which sends each request as a message.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

public class DownloaderServiceMarshaller {

	public static final int MSG_REQUEST_CLIENT_UPDATE = 1;
	public static final int MSG_SET_DOWNLOAD_FLAGS = 2;
	public static final int MSG_REQUEST_CONTINUE_DOWNLOAD = 3;

	public static IDownloaderService CreateProxy(final Messenger service) {
		return new IDownloaderService() {
			private void send(int what, int arg1, Messenger replyTo) {
				Message msg = Message.obtain(null, what, arg1, 0);
				msg.replyTo = replyTo;
				try {
					service.send(msg);
				} catch (RemoteException e) {
					Log.e("DownloaderService", "download service gone", e);
				}
			}

			public void onClientUpdated(Messenger clientMessenger) {
				send(MSG_REQUEST_CLIENT_UPDATE, 0, clientMessenger);
			}

			public void setDownloadFlags(int flags) {
				// The service in this stub drops this message, whereas the library's service
				// stores the flags, for example to allow downloads over cellular.
				send(MSG_SET_DOWNLOAD_FLAGS, flags, null);
			}

			public void requestContinueDownload() {
				send(MSG_REQUEST_CONTINUE_DOWNLOAD, 0, null);
			}
		};
	}
}
