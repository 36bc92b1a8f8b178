/*
 * Builds a send intent typed "message/rfc822" from three string args and opens it through a
 * chooser on the context's activity. Any failure is logged under Constants.LOG_TAG, and the
 * function always returns null.
 */
package com.ixlarel.device;

import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Implementation of function sendMail
 * Opens a chooser over the mail applications with the recipients, subject and body filled in
 */
public class DeviceSendMail implements FREFunction {

	/**
	 * Reads args as: 0 recipients separated by ';', 1 subject, 2 body. Errors are logged only.
	 */
	@Override
	public FREObject call( FREContext context, FREObject[ ] args ) {

		try {
			Intent email = new Intent( Intent.ACTION_SEND );
			email.setType( "message/rfc822" );
			// String.split drops trailing empty strings, so "a;b;" still gives the two recipients
			// a and b.
			email.putExtra( Intent.EXTRA_EMAIL, args[ 0 ].getAsString( ).split( ";" ) );
			email.putExtra( Intent.EXTRA_SUBJECT, args[ 1 ].getAsString( ) );
			email.putExtra( Intent.EXTRA_TEXT, args[ 2 ].getAsString( ) );

			context.getActivity( ).startActivity( Intent.createChooser( email, "Send mail" ) );
		} catch( Exception e ) {
			// Some exceptions carry no message, so the class and text from toString are logged
			// instead.
			Log.e( Constants.LOG_TAG, ( e.getMessage( ) != null ? e.getMessage( ) : e.toString( ) ) );
		}
		return null;
	}

}
