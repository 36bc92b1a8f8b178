/*
 * Returns Build.MODEL as a string object, or logs the error and returns null when wrapping it
 * throws FREWrongThreadException.
 */
package com.ixlarel.device;

import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Implementation of function getModel
 * Used to retrieve the device model
 */
public class DeviceModel implements FREFunction {

	@Override
	public FREObject call( FREContext context, FREObject[] args)
	{		
		try {
			return FREObject.newObject( Build.MODEL );
		} catch( FREWrongThreadException e ) {
			Log.e( Constants.LOG_TAG, (e.getMessage()!=null ? e.getMessage() : e.toString()) );
		}
		return null;
	}

}
