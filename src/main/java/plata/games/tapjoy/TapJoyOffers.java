/*
 * Opens the Tapjoy offer wall when AIR calls it; the arguments are ignored and the result is
 * always null.
 */
package plata.games.tapjoy;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tapjoy.TapjoyConnect;

@SuppressWarnings("unused")
public class TapJoyOffers implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
		return null;
	}
}
