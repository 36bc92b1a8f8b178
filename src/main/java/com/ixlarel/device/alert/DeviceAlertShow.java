/*
 * Builds a dialog from the registered builder for the given id and shows it; a failure is logged
 * and nothing is shown.
 */
package com.ixlarel.device.alert;

import android.app.AlertDialog;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixlarel.device.Constants;

public class DeviceAlertShow implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		try {
			int id = args[0].getAsInt();			
			AlertDialog.Builder alert = DeviceAlert.alert(id);
			
			// Each call creates a new dialog, so one id can be shown again.
			alert.create().show();
			
		} catch (Exception e) {			
			Log.e(Constants.LOG_TAG, (e.getMessage() != null) ? e.getMessage() : e.toString());
		}
		
		return null;
	}
	
}
