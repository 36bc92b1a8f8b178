/*
 * Adds a button labelled by the second argument to the builder with the given id; a tap sends the
 * ALERT_POSITIVE status event with an empty level.
 */
package com.ixlarel.device.alert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixlarel.device.Constants;

public class DeviceAlertPositiveButton implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		try {
			int id = args[0].getAsInt();			
			AlertDialog.Builder alert = DeviceAlert.alert(id);
			
			String buttonText = args[1].getAsString();							
	        			
			// context is final so the click listener can keep it and dispatch after this call has
			// returned.
			alert.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					context.dispatchStatusEventAsync("ALERT_POSITIVE", "");
				}
			});			
			
		} catch (Exception e) {			
			Log.e(Constants.LOG_TAG, (e.getMessage() != null) ? e.getMessage() : e.toString());
		}
		
		return null;
	}
	
}
