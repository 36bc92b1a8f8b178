/*
 * Asks the SDK's shared connection for the current banner's click URL and wraps it as an
 * ActionScript string. A null URL or a caught exception leaves the result null.
 */
package plata.games.tapjoy;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.tapjoy.TapjoyConnect;

/**
 * Returns the click URL of the current banner, or null before any banner has arrived.
 */
@SuppressWarnings("unused")
public class TapJoyURLClick implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		try{
			String url = TapjoyConnect.getTapjoyConnectInstance().getDisplayAdURL();
			// Only a URL that exists is wrapped; in the test it ends in /3 after three banners.
			if(url != null)
				result = FREObject.newObject(url);
		}
		catch(IllegalStateException e){e.printStackTrace();}
		catch(FREWrongThreadException e){e.printStackTrace();}
		
		return result;
	}
}
