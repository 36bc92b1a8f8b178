/*
 * Stand-in for the APK expansion downloader library (not served by any registry reached here):
 * the expansion files' names and place, and the texts of the download states.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.os.Environment;

import com.ixlarel.googleconnecter.Strings;

import java.io.File;

public class Helpers {

	/** "main.<version>.<package>.obb" or "patch.<version>.<package>.obb". */
	public static String getExpansionAPKFileName(Context c, boolean mainFile, int versionCode) {
		return (mainFile ? "main." : "patch.") + versionCode + "." + c.getPackageName() + ".obb";
	}

	/** The app's obb folder on the shared storage, where expansion files are kept. */
	static File getSaveFilePath(Context c) {
		return new File(Environment.getExternalStorageDirectory(), "Android/obb/" + c.getPackageName());
	}

	public static String generateSaveFileName(Context c, String fileName) {
		return new File(getSaveFilePath(c), fileName).getPath();
	}

	/** True when the file is there with this size; a file of another size is deleted when asked. */
	public static boolean doesFileExist(Context c, String fileName, long fileSize, boolean deleteFileOnMismatch) {
		File file = new File(generateSaveFileName(c, fileName));
		if (file.exists()) {
			if (file.length() == fileSize) {
				return true;
			}
			if (deleteFileOnMismatch) {
				file.delete();
			}
		}
		return false;
	}

	/** The whole percent done, e.g. "50" for 5000 of 10000. */
	public static String getDownloadProgressPercent(long overallProgress, long overallTotal) {
		if (overallTotal == 0) {
			return "";
		}
		return Long.toString(overallProgress * 100 / overallTotal);
	}

	public static String getDownloaderStringFromState(int state) {
		// The library's version returns string resource ids and has its own text for STATE_FAILED;
		// here STATE_FAILED falls to the default text.
		switch (state) {
			case IDownloaderClient.STATE_IDLE: return Strings.STATE_IDLE;
			case IDownloaderClient.STATE_FETCHING_URL: return Strings.STATE_FETCHING_URL;
			case IDownloaderClient.STATE_CONNECTING: return Strings.STATE_CONNECTING;
			case IDownloaderClient.STATE_DOWNLOADING: return Strings.STATE_DOWNLOADING;
			case IDownloaderClient.STATE_COMPLETED: return Strings.STATE_COMPLETED;
			case IDownloaderClient.STATE_PAUSED_NETWORK_UNAVAILABLE: return Strings.STATE_PAUSED_NETWORK_UNAVAILABLE;
			case IDownloaderClient.STATE_PAUSED_BY_REQUEST: return Strings.STATE_PAUSED_BY_REQUEST;
			case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION: return Strings.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION;
			case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION: return Strings.STATE_PAUSED_NEED_CELLULAR_PERMISSION;
			case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED: return Strings.STATE_PAUSED_WIFI_DISABLED;
			case IDownloaderClient.STATE_PAUSED_NEED_WIFI: return Strings.STATE_PAUSED_NEED_WIFI;
			case IDownloaderClient.STATE_PAUSED_ROAMING: return Strings.STATE_PAUSED_ROAMING;
			case IDownloaderClient.STATE_PAUSED_NETWORK_SETUP_FAILURE: return Strings.STATE_PAUSED_NETWORK_SETUP_FAILURE;
			case IDownloaderClient.STATE_PAUSED_SDCARD_UNAVAILABLE: return Strings.STATE_PAUSED_SDCARD_UNAVAILABLE;
			case IDownloaderClient.STATE_FAILED_UNLICENSED: return Strings.STATE_FAILED_UNLICENSED;
			case IDownloaderClient.STATE_FAILED_FETCHING_URL: return Strings.STATE_FAILED_FETCHING_URL;
			case IDownloaderClient.STATE_FAILED_SDCARD_FULL: return Strings.STATE_FAILED_SDCARD_FULL;
			case IDownloaderClient.STATE_FAILED_CANCELED: return Strings.STATE_FAILED_CANCELED;
			default: return Strings.STATE_DEFAULT;
		}
	}
}
