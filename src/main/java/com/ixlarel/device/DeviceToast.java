/*
 * Shows a popup with the text from the first argument and passes the second argument unchanged to
 * Toast.makeText as the duration. Errors are logged, and the call always returns null.
 */
package com.ixlarel.device;

import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class DeviceToast implements FREFunction {

	@Override
	public FREObject call( FREContext context, FREObject[] args) {
		
		try {
			String text = args[ 0 ].getAsString( );
			int duration = args[ 1 ].getAsInt( );
			
			Toast toast = Toast.makeText( context.getActivity( ), text, duration );
			toast.show( );
		} catch( Exception e ) {
			Log.e( Constants.LOG_TAG, ( e.getMessage( ) != null ? e.getMessage( ) : e.toString( ) ) );
		}
		return null;
	}
}
