/*
 * Fills a registered builder with a list of choices and reports the one the user taps back through
 * the context as a status event.
 */
package com.ixlarel.device.alert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixlarel.device.Constants;

public class DeviceAlertItems implements FREFunction {

	@Override
	public FREObject call (final FREContext context, FREObject[] args) {
		try {
			int id = args[0].getAsInt();			
			AlertDialog.Builder alert = DeviceAlert.alert(id);
			
			String item = args[1].getAsString();							
			// "Red;Green;Blue" gives three items; trailing empty pieces are dropped, so "a;b;"
			// gives two.
			String[] arrItems = item.split("\\;");
	        			
			alert.setItems(arrItems, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) {
			    	// item is the tapped position, so tapping Green sends "1".
			    	context.dispatchStatusEventAsync("ALERT_SELECTED_ITEM", Integer.toString(item));	    	
			    }
			});
			
		} catch (Exception e) {
			Log.e(Constants.LOG_TAG, (e.getMessage() != null) ? e.getMessage() : e.toString());
		} 		
		
		return null;		
	}
	
}
