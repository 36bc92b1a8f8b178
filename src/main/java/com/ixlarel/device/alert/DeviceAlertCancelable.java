/*
 * Looks up a registered dialog builder by the id in the first argument and sets whether it can be
 * cancelled from the boolean second argument.
 */
package com.ixlarel.device.alert;

import android.app.AlertDialog;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixlarel.device.Constants;

public class DeviceAlertCancelable implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			int id = args[0].getAsInt();			
			AlertDialog.Builder alert = DeviceAlert.alert(id);
					
			boolean isCancelable = args[1].getAsBool();		
			
			alert.setCancelable(isCancelable);
			
					
		} catch (Exception e) {
			// Any failure, such as an id outside the registry, is only logged.
			Log.e(Constants.LOG_TAG, (e.getMessage() != null) ? e.getMessage() : e.toString());
		}
		
		return null;
	}
	
}
