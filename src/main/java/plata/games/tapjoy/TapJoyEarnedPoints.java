/*
 * Registers this object with the Tapjoy SDK as the earned-points notifier, and forwards each
 * earned amount to AIR as POINTS_EARNED, the amount as a decimal string. call must run first,
 * since it saves the context the callback dispatches through.
 */
package plata.games.tapjoy;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;

@SuppressWarnings("unused")
public class TapJoyEarnedPoints implements FREFunction, TapjoyEarnedPointsNotifier {

	private FREContext _context;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		_context = context;
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
		Log.i("Tapjoy", "setting earned points notifier");
		
		return null;
	}

	@Override
	public void earnedTapPoints(int amount) {
		Log.i("Tapjoy", "Earned tap joy points: " + amount);
		_context.dispatchStatusEventAsync("POINTS_EARNED", Integer.toString(amount));
	}
}
