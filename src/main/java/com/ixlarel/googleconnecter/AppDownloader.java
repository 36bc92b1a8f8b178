package com.ixlarel.googleconnecter;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Messenger;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.google.android.vending.expansion.downloader.DownloadProgressInfo;
import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.IDownloaderService;
import com.google.android.vending.expansion.downloader.IStub;

/**
 * Starts the expansion file download service and forwards its state changes
 * and progress to the extension context as status events.
 */
public class AppDownloader implements FREFunction, IDownloaderClient
{
	private static final String LOG_TAG = "UC";
	FREContext _FREContext;
	Activity _activity;
	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// A stub from an earlier call is disconnected first, so that only one stays bound.
		disconnect();
		// Each call replaces the stored context and activity. Service callbacks use whichever pair
		// was stored last.
		_FREContext = context;
		_activity = context.getActivity();
		try
		{
			// Build an Intent to start this activity from the Notification
			Intent launchIntent = _activity.getIntent();
			// The notification intent reopens the current activity class. CLEAR_TOP clears
			// activities above an existing instance in its task.
			Intent intentToLaunchThisActivityFromNotification = new Intent(_activity, _activity.getClass());
			intentToLaunchThisActivityFromNotification.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Copies the categories the activity was launched with. getCategories returns null
			// when there are none.
			if (launchIntent.getCategories() != null)
			{
				for (String category : launchIntent.getCategories())
				{
					intentToLaunchThisActivityFromNotification.addCategory(category);
				}
			}
			// Build PendingIntent used to open this activity from
			// Notification
			PendingIntent pendingIntent = PendingIntent.getActivity(_activity, 0, intentToLaunchThisActivityFromNotification,
			PendingIntent.FLAG_UPDATE_CURRENT);

			Log.e(LOG_TAG, "po intent");

			// Request to start the download
			DownloaderClientMarshaller.startDownloadServiceIfRequired(_activity, pendingIntent, AppDownloaderService.class);
			// The stub is created after the start request and connected outside the try. If the
			// start request throws, no stub is connected.
			mDownloaderClientStub = DownloaderClientMarshaller.CreateStub(this, AppDownloaderService.class);
		}
		catch(Exception e)
		{
			Log.e(LOG_TAG, "AppDownloader Exception "+e.getMessage());
		}
		if (null != mDownloaderClientStub)
		{
			mDownloaderClientStub.connect(_activity);
		}
		return null;
	}

	 @Override
	 public void onServiceConnected(Messenger m)
	 {
		// Create a proxy to the download service
	    Log.i(LOG_TAG, "connected to service");
	    // Registers this client's messenger so the service sends state and progress updates back
	    // here.
	    mRemoteService = DownloaderServiceMarshaller.CreateProxy(m);
	    mRemoteService.onClientUpdated(mDownloaderClientStub.getMessenger());
	    _FREContext.dispatchStatusEventAsync("SERVICE_CONNECTED", "");
	 }

	 @Override
	 public void onDownloadStateChanged(int newState)
	 {
	    Log.i(LOG_TAG, "download state changed: "+Helpers.getDownloaderStringFromState(newState)+ " " +
	        newState);
	   
	    // Every state change is first forwarded as its readable string. Some states also send a
	    // second event below.
	    _FREContext.dispatchStatusEventAsync("SERVICE_DOWNLOAD_STATE_CHANGED", Helpers.getDownloaderStringFromState(newState));
	    switch (newState)
	    {
	    	case IDownloaderClient.STATE_IDLE:
	    		break;
	    	case IDownloaderClient.STATE_CONNECTING:
	    		break;
	    	case IDownloaderClient.STATE_FETCHING_URL:
	    		break;
	    	case IDownloaderClient.STATE_DOWNLOADING:
	    		_FREContext.dispatchStatusEventAsync("SERVICE_DOWNLOAD_STARTED", "");
	    		break;
	    	// Completed and failed states disconnect before reporting, so no further callbacks are
	    	// expected after those events.
	    	case IDownloaderClient.STATE_COMPLETED:
	    		disconnect();
	    		_FREContext.dispatchStatusEventAsync("SERVICE_DOWNLOAD_COMPLETED", "");
	    		break;
	    	case IDownloaderClient.STATE_PAUSED_NETWORK_SETUP_FAILURE:
	    		break;
	    	case IDownloaderClient.STATE_PAUSED_BY_REQUEST:
	    		break;
	    	case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED:
	    		break;
	    	// A pause for cellular permission is answered by allowing cellular download and
	    	// resuming, without asking the user.
	    	case IDownloaderClient.STATE_PAUSED_NEED_CELLULAR_PERMISSION:
	    	case IDownloaderClient.STATE_PAUSED_WIFI_DISABLED_NEED_CELLULAR_PERMISSION:
	    		mRemoteService.setDownloadFlags(IDownloaderService.FLAGS_DOWNLOAD_OVER_CELLULAR);
	    		mRemoteService.requestContinueDownload();
	    		break;
	        	case IDownloaderClient.STATE_FAILED_UNLICENSED:
	        	case IDownloaderClient.STATE_FAILED_FETCHING_URL:
	        	case IDownloaderClient.STATE_FAILED:
	        		disconnect();
	        		_FREContext.dispatchStatusEventAsync("SERVICE_DOWNLOAD_FAILED", Helpers.getDownloaderStringFromState(newState));
	        	break;
		}
	   }

	   /**
	    * Does nothing if no stub is held. A stub is let go once disconnected, so it is never
	    * unbound twice.
	    */
	   private void disconnect()
	   {
		   if(mDownloaderClientStub != null)
		   {
			   mDownloaderClientStub.disconnect(_activity);
			   mDownloaderClientStub = null;
		   }
	   }

	   @Override
	   public void onDownloadProgress(DownloadProgressInfo progress)
	   {
		   // Progress is sent as "speed;done;total;percent;remaining". For example, 5000 of 10000
		   // gives "120.5;5000;10000;50;30000".
		   String results = progress.mCurrentSpeed+";";
		   results += progress.mOverallProgress+";";
		   results += progress.mOverallTotal+";";
		   results += Helpers.getDownloadProgressPercent(progress.mOverallProgress, progress.mOverallTotal)+";";
		   results += progress.mTimeRemaining;
	      
		   _FREContext.dispatchStatusEventAsync("SERVICE_DOWNLOAD_PROGRESS", results);
	   }

	private IDownloaderService mRemoteService;
	
	private IStub mDownloaderClientStub;

	private final AppXAPKFiles[] xAPKS = AppXAPKFiles.xAPKS;
}
