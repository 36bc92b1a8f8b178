/*
 * Reads the device identifier from the telephony service of the calling activity and returns it as
 * a string object. When wrapping the value throws FREWrongThreadException, the error is logged and
 * null is returned.
 */
package com.ixlarel.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

/**
 * Implementation of function getIMEI
 * Used to retrieve the IMEI of the Device
 */
public class DeviceIMEI implements FREFunction {

	@Override
	public FREObject call( FREContext context, FREObject[] args) 
	{
		TelephonyManager tm = (TelephonyManager) context.getActivity().getSystemService( Context.TELEPHONY_SERVICE );
		try {
			return FREObject.newObject( tm.getDeviceId( ) );
		} catch( FREWrongThreadException e ) {
			Log.e( Constants.LOG_TAG, (e.getMessage()!=null ? e.getMessage() : e.toString()) );
		}
		return null;
	}

}
