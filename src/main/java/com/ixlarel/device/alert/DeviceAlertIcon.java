/*
 * Sets a registered builder's icon from a resource id in the second argument, a Base64-encoded
 * image in the third, or both; a null argument skips that source.
 */
package com.ixlarel.device.alert;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixlarel.device.Constants;

public class DeviceAlertIcon implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			int id = args[0].getAsInt();			
			AlertDialog.Builder alert = DeviceAlert.alert(id);
			
			
			// -1 marks no resource id, so only values of 0 or more reach setIcon.
			int smallIcon = -1;
			Bitmap largeIcon = null;
			
			if (args[1] != null) {				
				smallIcon = args[1].getAsInt();				
			}
			
			if (args[2] != null) {				
				// If decodeByteArray returns null for unreadable bytes, the icon stays unchanged.
				byte[] decodedByte = Base64.decode(args[2].getAsString(), Base64.DEFAULT);
				largeIcon = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
			}							
	        							
			if (smallIcon >= 0) {
				alert.setIcon(smallIcon);
			}
			
			// The decoded bitmap is applied after the resource id, so when both are given it is
			// the later call.
			if (largeIcon != null) {
				alert.setIcon(new BitmapDrawable(largeIcon));
			}
			
		} catch (Exception e) {
			Log.e(Constants.LOG_TAG, (e.getMessage() != null) ? e.getMessage() : e.toString());
		}
		
		return null;
	}

}
