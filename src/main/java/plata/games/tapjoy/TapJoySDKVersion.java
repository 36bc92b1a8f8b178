/*
 * Returns a fixed version string to AIR as a new FREObject; if creating it throws
 * FREWrongThreadException, the error is logged and null is returned.
 */
package plata.games.tapjoy;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

@SuppressWarnings("unused")
public class TapJoySDKVersion implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		
		try{
			result = FREObject.newObject("8.3.1");
		}
		catch(FREWrongThreadException e){e.printStackTrace();}
		
		return result;
	}
}
