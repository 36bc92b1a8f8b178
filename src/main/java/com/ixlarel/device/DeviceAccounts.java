/*
 * Returns the names of the device's accounts of one type as a single semicolon-separated string,
 * or null when the GET_ACCOUNTS permission is not held or building the result throws.
 */
package com.ixlarel.device;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.LinkedList;
import java.util.List;

/**
 * Implementation of the function getAccounts to get an array with all email
 * accounts associated to the Device
 * 
  */
public class DeviceAccounts implements FREFunction {

	@Override
	public FREObject call( FREContext context, FREObject[ ] args ) {
		Activity _activity = context.getActivity( );
		List<String> possibleEmails = null;

		// Without the permission the list stays null, so only a warning is logged and the method
		// falls through to return null.
		if( _activity.checkCallingOrSelfPermission( Manifest.permission.GET_ACCOUNTS ) == PackageManager.PERMISSION_GRANTED ) {
			Account[ ] accounts = AccountManager.get( _activity ).getAccountsByType( "com.google" );
			possibleEmails = new LinkedList<String>( );

			for( Account account : accounts ) {
				possibleEmails.add( account.name );
			}
		}
		else {
			Log.w( Constants.LOG_TAG, "Permission " + Manifest.permission.GET_ACCOUNTS + " not granted" );
		}

		if( possibleEmails != null ) {
			try {
				String strAccounts = "";
				// A separator follows every name but the last: names a, b, c give "a;b;c". A
				// granted permission with no accounts gives the empty string, not null.
				for( int i = 0 ; i < possibleEmails.size( ) ; i++ ) {
					strAccounts += possibleEmails.get( i ) + ( i < possibleEmails.size( ) - 1 ? ";" : "" );
				}
				return FREObject.newObject( strAccounts );
			} catch( Exception e ) {
				Log.e( Constants.LOG_TAG, ( e.getMessage( ) != null ? e.getMessage( ) : e.toString( ) ) );
			}
		}
		return null;

	}

}
