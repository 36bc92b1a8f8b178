/*
 * Reads an int from the first arg and sets the featured app display count on the SDK's shared
 * connection. Caught exceptions are only printed, and the function always returns null.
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
 * Sets how many times the SDK offers the featured app, from args[0]. It returns null and sends no event.
 */
@SuppressWarnings("unused")
public class TapJoySetFeaturedAppDisplayCount implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		try{
			// getAsInt throws FRETypeMismatchException for an arg that is not a number; the catch
			// below only prints it.
			int displayCount = args[0].getAsInt();
			TapjoyConnect.getTapjoyConnectInstance().setFeaturedAppDisplayCount(displayCount);
		}
		catch(IllegalStateException e){e.printStackTrace();}
		catch(FRETypeMismatchException e){e.printStackTrace();}
		catch(FREInvalidObjectException e){e.printStackTrace();}
		catch(FREWrongThreadException e){e.printStackTrace();}
		
		return null;
	}
}
