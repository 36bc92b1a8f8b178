package com.ixlarel.device;

import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Implementation of function getOs
 * Used to retrieve a String representing the OS
 * 
  */
public class DeviceOs implements FREFunction {

	/**
	 * Returns Build.VERSION.RELEASE, or null after logging if the FREObject cannot be created on
	 * this thread.
	 */
	@Override
	public FREObject call( FREContext context, FREObject[] args)
	{
		try {
			return FREObject.newObject( Build.VERSION.RELEASE );
		} catch( FREWrongThreadException e ) {
			Log.e( Constants.LOG_TAG, (e.getMessage()!=null ? e.getMessage() : e.toString()) );
		}
		return null;
	}

}
