/*
 * Looks up a registered dialog builder by the id in the first argument and sets its message text
 * from the second; errors such as an unknown id are only logged.
 */
package com.ixlarel.device.alert;

import android.app.AlertDialog;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixlarel.device.Constants;

public class DeviceAlertMessage implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		 
		try {
			int id = args[0].getAsInt();			
			AlertDialog.Builder alert = DeviceAlert.alert(id);
			
			String message = args[1].getAsString();		
			
			alert.setMessage(message);
			
		} catch (Exception e) {
			Log.e(Constants.LOG_TAG, (e.getMessage() != null) ? e.getMessage() : e.toString());
		} 		
		
		return null;		
	}
	
}
