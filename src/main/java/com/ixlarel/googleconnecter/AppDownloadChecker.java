/*
 * Tells the AIR side whether expansion files still have to be fetched. If every expected file is
 * already on disk, it reports completion at once; otherwise it asks the downloader library whether
 * a download is required and sends the matching status event. The expected files come from
 * AppXAPKFiles.xAPKS, so AppInit has to run first, and with the empty default array the files
 * count as delivered.
 */
package com.ixlarel.googleconnecter;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;

public class AppDownloadChecker implements FREFunction
{
    private static final String LOG_TAG = "UC";
	FREContext _FREContext;
	Activity _activity;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		_FREContext = context;
		_activity = _FREContext.getActivity();
		boolean expansionFilesDelivered = expansionFilesDelivered(); 
		
		if(!expansionFilesDelivered)
		{
			try
			{
				int startResult = DownloaderClientMarshaller.checkIfDownloadRequired(_activity);
				Log.i(LOG_TAG, "start result "+startResult);
				
				if (startResult != DownloaderClientMarshaller.NO_DOWNLOAD_REQUIRED) 
				{
					_FREContext.dispatchStatusEventAsync("SERVICE_DOWNLOAD_REQUIRED", "");
				}
				else
					_FREContext.dispatchStatusEventAsync("SERVICE_DOWNLOAD_NOT_REQUIRED", "");
			}
			catch (Exception e)
			{
				// If the check throws, it is only logged and no status event reaches the AIR side.
				Log.e(LOG_TAG, "Cannot find own package! MAYDAY!");
				e.printStackTrace();
			}
		}
		else
		{
			Log.e(LOG_TAG, "tu powinna być walidacja validateXAPKZipFiles()");
			_FREContext.dispatchStatusEventAsync("SERVICE_DOWNLOAD_COMPLETED", "");
		}
		
		return null;
	}

	boolean expansionFilesDelivered()
	{
		for (AppXAPKFiles xf : AppXAPKFiles.xAPKS)
		{
			// A slot that init left empty (a size of 0) holds no file.
			if (xf == null)
				continue;
			String fileName = Helpers.getExpansionAPKFileName(_activity, xf.mIsMain, xf.mFileVersion);
			// Returns false at the first file that the helper does not find with its recorded
			// size.
			if (!Helpers.doesFileExist(_activity, fileName, xf.mFileSize, false))
				return false;
		}
		return true;
	}

}
