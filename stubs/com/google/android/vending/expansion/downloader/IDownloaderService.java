/*
 * Stand-in for the APK expansion downloader library (not served by any registry reached here):
 * what a client may ask of the download service.
 */
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService {

	int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

	void onClientUpdated(Messenger clientMessenger);

	void setDownloadFlags(int flags);

	void requestContinueDownload();
}
