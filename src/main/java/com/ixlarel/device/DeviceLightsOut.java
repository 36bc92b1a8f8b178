package com.ixlarel.device;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Dims the system bars, then dims them again after a delay whenever they reappear.
 */
public class DeviceLightsOut implements FREFunction {

	private Activity _activity;
	private View _view;
	private int _rehideTime;

	@Override
	public FREObject call( final FREContext context, FREObject[] args) {

		// Delay in milliseconds, 1 unless args[0] supplies one on API 11+.
		_rehideTime = 1;

		try {

			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
				// API Level 11 required for setSystemUiVisibility
				_activity = context.getActivity( );
				_rehideTime = args[ 0 ].getAsInt( );

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT );
				// An empty full-screen view is added to carry the UI flags and the listener. It takes
				// the place of the view an earlier call added.
				if( _view != null && _view.getParent( ) != null )
					( (ViewGroup) _view.getParent( ) ).removeView( _view );
				_view = new View( _activity );
				_activity.addContentView( _view, layoutParams );
				_view.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LOW_PROFILE );
				_view.setOnSystemUiVisibilityChangeListener( new View.OnSystemUiVisibilityChangeListener( ) {

					@Override
					public void onSystemUiVisibilityChange( int visibility ) {
						// System bars became visible again: dim them after the delay
						if( visibility == 0 ) {
							Runnable rehide = new Runnable( ) {
								@Override
								public void run( ) {
									_view.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LOW_PROFILE );
								}
							};

							// The handler binds to the looper of the thread running the listener.
							Handler handler = new Handler( );
							handler.postDelayed( rehide, _rehideTime );
						}
					}
				} );
			}

		} catch( Exception e ) {
			Log.e( Constants.LOG_TAG, ( e.getMessage( ) != null ? e.getMessage( ) : e.toString( ) ) );
		}

		return null;
	}

}
