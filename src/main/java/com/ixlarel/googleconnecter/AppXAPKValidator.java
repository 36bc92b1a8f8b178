/*
 * Validates the app's expansion files when called from the AIR runtime. Each call starts a
 * background task that walks AppXAPKFiles.xAPKS. For each file, the task checks that it exists
 * with its recorded size, then recomputes the CRC32 of every zip entry and compares it with the
 * stored value. Progress goes out as VALIDATION_PROGRESS status events. The outcome goes out as
 * VALIDATION_COMPLETED, carrying file URLs, or as VALIDATION_FAILED, carrying a reason. call
 * itself returns null at once, so results reach the caller only through these events.
 */
package com.ixlarel.googleconnecter;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.android.vending.expansion.zipfile.ZipResourceFile.ZipEntryRO;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.Helpers;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

/**
 * The fields live on this instance rather than on each task, so every task started by call shares
 * them.
 */
public class AppXAPKValidator implements FREFunction {
	
	/**
	 * Weight of each new speed sample in the running average: a sample of 5242.88 bytes/ms against
	 * an average of 4000 gives 0.005*5242.88 + 0.995*4000 = 4006.21.
	 */
	private static final float SMOOTHING_FACTOR = 0.005f;

	private Activity _activity;
	private FREContext _FREContext;
	/**
	 * Read after every chunk; once it is true the task stops and reports completion with the
	 * message "Validation canceled".
	 */
	private boolean mCancelValidation;
	
	private static final String LOG_TAG = "UC";

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Because the context is stored on the instance, a later call redirects the events of an
		// earlier, still running task to the new context.
		this._FREContext = context;
        this._activity = context.getActivity();
        final AppXAPKFiles[] xAPKS = AppXAPKFiles.xAPKS;
        
        AsyncTask<Object/*params*/, DownloadProgressInfo/*progress*/, Boolean/*result*/> validationTask = new AsyncTask<Object, DownloadProgressInfo, Boolean>(){
        	// Written in doInBackground and read in onPostExecute: it holds the failure reason or
        	// the cancel notice, and it is empty on a plain success.
        	String resultMsg = "";
        	// Full paths of the files that passed the existence check, in xAPKS order; numFiles
        	// counts the filled slots, and the array has room for two.
        	String[] filesPath = new String[2];
        	int numFiles = 0;
        	
        	protected void onPreExecute(){
        		
        	}
        	
        	@Override
            protected Boolean doInBackground(Object... params) {
        		Log.i(LOG_TAG,"params : "+ params.toString());
        		Log.i(LOG_TAG,"doInBackground");
        		Log.i(LOG_TAG,"xapks.length "+ xAPKS.length);

                for (AppXAPKFiles xf : xAPKS) {
                    // A slot that init left empty (a size of 0) holds no file.
                    if (xf == null)
                        continue;
                    String fileName = Helpers.getExpansionAPKFileName(_activity, xf.mIsMain, xf.mFileVersion);
                    
                    Log.i(LOG_TAG,"file name (getExpansionAPKFileName) : "+ fileName);
                    
                    // The first file that is missing or has the wrong size ends the whole task
                    // with false.
                    if (!Helpers.doesFileExist(_activity, fileName, xf.mFileSize, false)){
                    	Log.i(LOG_TAG,"file doesn't exist : "+ fileName);
                    	resultMsg = "file doesn't exist : "+ fileName;
                        return false;
                    }
                    // Turns the bare name into the full storage path, which is both opened below
                    // and reported back to the caller.
                    fileName = Helpers.generateSaveFileName(_activity, fileName);
                    
                    filesPath[numFiles++] = fileName;
                    
                    ZipResourceFile zrf;
                    // A 256 KiB (262144 byte) read buffer: an entry of 600000 bytes is read in
                    // chunks of 262144, 262144 and 75712.
                    byte[] buf = new byte[1024 * 256];
                    try {
                        zrf = new ZipResourceFile(fileName);
                        ZipEntryRO[] entries = zrf.getAllEntries();
                        /**
                         * First calculate the total compressed length
                         */
                        long totalCompressedLength = 0;
                        for (ZipEntryRO entry : entries) {
                            totalCompressedLength += entry.mCompressedLength;
                        }
                        // Zero means no sample yet, so the first timed chunk sets the average
                        // directly instead of being smoothed.
                        float averageVerifySpeed = 0;
                        long totalBytesRemaining = totalCompressedLength;
                        long timeRemaining;
                        /**
                         * Then calculate a CRC for every file in the
                         * Zip file, comparing it to what is stored in
                         * the Zip directory. Note that for compressed
                         * Zip files we must extract the contents to
                         * do this comparison.
                         */
                        for (ZipEntryRO entry : entries) {
                            // Entries whose stored CRC is -1 are neither read nor checked.
                            if (-1 != entry.mCRC32) {
                                long length = entry.mUncompressedLength;
                                CRC32 crc = new CRC32();
                                DataInputStream dis = null;
                                try {
                                    dis = new DataInputStream(
                                            zrf.getInputStream(entry.mFileName));

                                    // Timing restarts for each entry, so time spent between
                                    // entries never enters a speed sample.
                                    long startTime = SystemClock.uptimeMillis();
                                    while (length > 0) {
                                        int seek = (int) (length > buf.length ? buf.length : length);
                                        dis.readFully(buf, 0, seek);
                                        crc.update(buf, 0, seek);
                                        length -= seek;
                                        long currentTime = SystemClock.uptimeMillis();
                                        long timePassed = currentTime - startTime;
                                        totalBytesRemaining -= seek;
                                        // A chunk read within the same millisecond yields no
                                        // sample and no event; since startTime still moves on, its
                                        // bytes never count toward any speed.
                                        if (timePassed > 0) {
                                            // Speed is in bytes per millisecond, so timeRemaining
                                            // below comes out in milliseconds.
                                            float currentSpeedSample = (float) seek
                                                    / (float) timePassed;
                                            if (0 != averageVerifySpeed) {
                                                averageVerifySpeed =
                                                        SMOOTHING_FACTOR * currentSpeedSample
                                                                + (1 - SMOOTHING_FACTOR)
                                                                * averageVerifySpeed;
                                            } else {
                                                averageVerifySpeed = currentSpeedSample;
                                            }
                                            timeRemaining = (long) (totalBytesRemaining / averageVerifySpeed);
                                            this.publishProgress(
                                                new DownloadProgressInfo(
                                                    totalCompressedLength,
                                                    totalCompressedLength - totalBytesRemaining,
                                                    timeRemaining,
                                                    averageVerifySpeed)
                                            );
                                        }
                                        startTime = currentTime;
                                        // Cancellation is checked only between chunks, so it waits
                                        // for the current read of up to 256 KiB to finish.
                                        if (mCancelValidation) {
                                        	resultMsg = "Validation canceled";
                                            return true;
                                        }
                                    }
                                    // The first entry with a mismatching CRC ends validation with
                                    // false, and no later entries or files are checked.
                                    if (crc.getValue() != entry.mCRC32) {
                                        Log.e(LOG_TAG,
                                                "CRC does not match for entry: "
                                                        + entry.mFileName);
                                        Log.e(LOG_TAG,
                                                "In file: " + entry.getZipFileName());
                                        
                                        resultMsg = "CRC does not match for entry: "
                                                + entry.mFileName + " in file: "
                                                + entry.getZipFileName();
                                        return false;
                                    }
                                } finally {
                                    // Closes the entry stream on every way out, including the
                                    // early returns for cancel and mismatch.
                                    if (null != dis) {
                                        dis.close();
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
						// Any zip or read failure, such as readFully reaching the end of a
						// truncated entry, reports the exception message as the reason.
						e.printStackTrace();
						resultMsg = e.getMessage();
						return false;
					}
                }
                return true;
            }

            @Override
            protected void onProgressUpdate(DownloadProgressInfo... values) {
                DownloadProgressInfo progress = values[0];
                
                // Builds one semicolon-separated string in the order
                // speed;progress;total;percent;timeRemaining.
                String result = progress.mCurrentSpeed + ";";
            	result += progress.mOverallProgress+ ";";
            	result += progress.mOverallTotal+ ";";
            	result += Helpers.getDownloadProgressPercent(progress.mOverallProgress, progress.mOverallTotal)+ ";";
            	result += progress.mTimeRemaining;
                _FREContext.dispatchStatusEventAsync("VALIDATION_PROGRESS", result);
            }

            @Override
            protected void onPostExecute(Boolean result) {
            	if(result){
            		for(int i = 0; i < numFiles; i++)
            			resultMsg += "file://"+ filesPath[i] +";";
            	}
            	
            	_FREContext.dispatchStatusEventAsync((result ? "VALIDATION_COMPLETED" : "VALIDATION_FAILED"), resultMsg);
            }
        };

        validationTask.execute(new Object());

		return null;
	}

}
