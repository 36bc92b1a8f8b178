/*
 * Posts a status bar notification from seven arguments: id, optional count, title, message, flag
 * bits, optional small icon resource id and an optional Base64 image for the large icon. All
 * arguments are read inside one try block. A failure there is logged, and the notification is
 * still posted with the values read so far and the defaults for the rest. Tapping the notification
 * starts the calling activity's class.
 */
package com.ixlarel.device;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Implementation of function showPendingNotification
 */
public class DeviceNotification implements FREFunction {

	@Override
	public FREObject call( FREContext context, FREObject[ ] args ) {
		Activity _activity = context.getActivity( );
		Context _context = _activity.getApplicationContext( );
		// The value -1 for smallIcon marks that no icon id was given.
		int notificationID = 0;
		int number = 0;
		String title = "";
		String message = "";
		int smallIcon = -1;
		Bitmap largeIcon = null;
		int flags = 0;

		try {
			notificationID = args[ 0 ].getAsInt( );
			// A null count leaves the default; the later check on args[1] makes sure n.number is
			// set only when a count was passed.
			if( args[ 1 ] != null ) {
				number = args[ 1 ].getAsInt( );
			}
			title = args[ 2 ].getAsString( );
			message = args[ 3 ].getAsString( );
			flags = args[ 4 ].getAsInt( );
			// The image in args[6] becomes the large icon; the icon id in args[5] stays the small
			// icon, which the system needs to show the notification.
			if( args[ 6 ] != null ) {
				String encodedImage = args[ 6 ].getAsString( );
				byte[ ] imageBytes = Base64.decode( encodedImage, Base64.DEFAULT );
				// BitmapFactory returns null for bytes it cannot decode, so an unreadable image
				// leaves largeIcon null and it is skipped below.
				largeIcon = BitmapFactory.decodeByteArray( imageBytes, 0, imageBytes.length );
			}
			if( args[ 5 ] != null ) {
				smallIcon = args[ 5 ].getAsInt( );
			}
		} catch( Exception e ) {
			Log.e( Constants.LOG_TAG, ( e.getMessage( ) != null ? e.getMessage( ) : e.toString( ) ) );
		}

		Intent intent = new Intent( _activity, _activity.getClass( ) );
		// Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one pending intent and
		// update it in place.
		PendingIntent pIntent = PendingIntent.getActivity( _activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT );

		// Set notification parameters
		Notification n = new Notification( );
		n.setLatestEventInfo( _context, title, message, pIntent );
		if( args[ 1 ] != null )
			n.number = number;
		// GINGERBREAD_MR1 is API level 10, so the large icon is set only on API level 11 and
		// above.
		if( largeIcon != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ) {
			n.largeIcon = largeIcon;
		}
		if( smallIcon > -1 ) {
			n.icon = smallIcon;
		}
		// Only three bits are copied from the caller's flags. For example, FLAG_AUTO_CANCEL |
		// FLAG_SHOW_LIGHTS yields only FLAG_AUTO_CANCEL.
		if( ( flags & Notification.FLAG_AUTO_CANCEL ) > 0 ) {
			n.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		if( ( flags & Notification.FLAG_ONGOING_EVENT ) > 0 ) {
			n.flags |= Notification.FLAG_ONGOING_EVENT;
		}
		if( ( flags & Notification.FLAG_ONLY_ALERT_ONCE ) > 0 ) {
			n.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		}

		// Send the notification
		NotificationManager notificationManager = (NotificationManager) _context.getSystemService( Context.NOTIFICATION_SERVICE );
		// Posting with an id that is already showing replaces that notification.
		notificationManager.notify( notificationID, n );
		return null;
	}

}
