/*
 * Reads a boolean from the first arg and switches banner auto refresh on the SDK's shared
 * connection. Exceptions are printed and swallowed, and null is always returned.
 */
package plata.games.tapjoy;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.tapjoy.TapjoyConnect;

/**
 * Turns the SDK's banner auto refresh on or off with args[0]. It returns null and sends no event.
 */
@SuppressWarnings("unused")
public class TapjoyBannerAutoRefresh implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		try{
			// In the test, true brings a new banner event within 15 s of looper time, and false
			// stops further banner events over the next 15 s.
			boolean autoRefresh = args[0].getAsBool();
			TapjoyConnect.getTapjoyConnectInstance().enableBannerAdAutoRefresh(autoRefresh);
		}
		catch(IllegalStateException e){e.printStackTrace();}
		catch(FRETypeMismatchException e){e.printStackTrace();}
		catch(FREInvalidObjectException e){e.printStackTrace();}
		catch(FREWrongThreadException e){e.printStackTrace();}
		
		return null;
	}
}
