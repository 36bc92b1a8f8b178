/*
 * Stand-in for the APK expansion downloader library (not served by any registry reached here):
 * the progress of a download or of a check, in bytes, milliseconds and bytes per millisecond.
 */
package com.google.android.vending.expansion.downloader;

public class DownloadProgressInfo {

	public long mOverallTotal;
	public long mOverallProgress;
	public long mTimeRemaining;
	public float mCurrentSpeed;

	public DownloadProgressInfo(long overallTotal, long overallProgress, long timeRemaining, float currentSpeed) {
		mOverallTotal = overallTotal;
		mOverallProgress = overallProgress;
		mTimeRemaining = timeRemaining;
		mCurrentSpeed = currentSpeed;
	}
}
