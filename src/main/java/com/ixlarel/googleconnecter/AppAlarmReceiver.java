package com.ixlarel.googleconnecter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

/**
 * Starts the expansion file download service again when a broadcast arrives,
 * if a download is still required.
 */
public class AppAlarmReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{			
			// Restarts the download service only if the marshaller still finds a download
			// required. A missing own package is only printed.
			DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent, AppDownloaderService.class);	
					
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}	
}
