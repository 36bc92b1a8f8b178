/*
 * Asks the Tapjoy SDK for the user's point balance and forwards the answer to AIR. The answer is
 * POINTS_CHANGED with the total as a decimal string, or POINTS_ERROR with the message. Both
 * callbacks dispatch through the context saved by call.
 */
package plata.games.tapjoy;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

@SuppressWarnings("unused")
public class TapJoyGetPoints implements FREFunction, TapjoyNotifier {

	FREContext _context;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		_context = context;
		
		FREObject result = null;
			
		try{
			// With no SDK instance nothing is requested, so no event follows this call.
			if(TapjoyConnect.getTapjoyConnectInstance() != null){
				TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
			}
		}
		catch(IllegalStateException e){e.printStackTrace();}

		// Always null, since the balance arrives through a status event.
		return result;
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		Log.i("Tapjoy", "currencyName: " + currencyName + " pointTotal: " + pointTotal);
		_context.dispatchStatusEventAsync("POINTS_CHANGED", Integer.toString(pointTotal));
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		Log.i("Tapjoy", "getTapPoints error: " + error);
		Log.i("Tapjoy", "Unable to retrieve tap points from server");
		_context.dispatchStatusEventAsync("POINTS_ERROR", error);		
	}

}
