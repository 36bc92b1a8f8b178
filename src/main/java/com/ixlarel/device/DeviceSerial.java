/*
 * Reads the static SERIAL field of android.os.Build through reflection and returns its text. Any
 * failure, such as a missing field or a null value, is logged and null is returned.
 */
package com.ixlarel.device;

import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.lang.reflect.Field;

/**
 * Implementation of the function getSerial to get the serial number of the
 * Device
 */
public class DeviceSerial implements FREFunction {

	@Override
	public FREObject call( FREContext context, FREObject[ ] args ) {

		try {
			Class< ? > cl = Class.forName( "android.os.Build" );
			Field field = cl.getDeclaredField( "SERIAL" );

			if( !field.isAccessible( ) ) {
				field.setAccessible( true );
			}

			// SERIAL is static, so the object passed to get is ignored.
			Object obj = field.get( Build.class );

			return FREObject.newObject( obj.toString( ) );
		} catch( Exception e ) {
			Log.e( Constants.LOG_TAG, ( e.getMessage( ) != null ? e.getMessage( ) : e.toString( ) ) );
		}
		return null;

	}

}
