/*
 * Starts the Tapjoy session with the app ID and secret key passed from AIR, and tells AIR once it
 * is up. call sends a first connect request, then starts a background thread. That thread checks
 * for a connection response every five seconds and repeats the request while none has come. Once
 * one has, it clears _running and dispatches CONNECTED, and the loop ends.
 */
package plata.games.tapjoy;

import android.content.Context;
import android.os.Handler;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;

@SuppressWarnings("unused")
public class TapJoyConnection implements FREFunction {
	
	final Handler mHandler = new Handler();
	private String _appID;
	private String _secretKey;
	private Context _appContext;
	private Boolean _running;
	private FREContext _context;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		_appID = "";
		_secretKey = "";
		_appContext = null;
		// Set on each call so the thread started by this call loops; each call starts its own
		// thread.
		_running = true;
		_context = context;
		
		FREObject result = null;
		
		try{
			_appID = args[0].getAsString();
			_secretKey = args[1].getAsString();
			
			_appContext = context.getActivity().getApplicationContext();
			
			TapjoyLog.enableLogging(true);
	    	TapjoyConnect.requestTapjoyConnect(_appContext, _appID, _secretKey);
	    	
	    	// Retry the connect request every 5 seconds until a response arrives
	    	Thread trd = new Thread(new Runnable() {
	 			@Override
	 			public void run() {
	 				// For example, if the response arrives 12 seconds in, the checks at 0, 5 and
	 				// 10 seconds resend the request and the check at 15 seconds sends CONNECTED.
	 				while(_running) {
						if (TapjoyConnect.getConnectionResponse() == null) {
							TapjoyConnect.requestTapjoyConnect(_appContext, _appID, _secretKey);
						} else {
							_running = false;
							_context.dispatchStatusEventAsync("CONNECTED", "");
						}
		
						try {
							// The loop also sleeps after dispatching, so it exits up to five
							// seconds after CONNECTED; an interruption is only logged and the loop
							// goes on.
							Thread.sleep(5000);
						} catch(Exception e) {
							e.printStackTrace();
						}
	 				}
				}
			});		
			trd.start();
		
		}
		catch(IllegalStateException e){e.printStackTrace();}
		catch(FRETypeMismatchException e){e.printStackTrace();}
		catch(FREInvalidObjectException e){e.printStackTrace();}
		catch(FREWrongThreadException e){e.printStackTrace();}
		
		return result;
	}


}
