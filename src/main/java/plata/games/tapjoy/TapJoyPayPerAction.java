/*
 * Reads the action id from the first arg and reports it to the SDK's shared connection. Type,
 * object, thread and illegal-state exceptions are printed to standard error and swallowed, so
 * ActionScript always gets null.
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
 * Reports the pay-per-action whose id is args[0] as complete. It returns null and sends no event.
 */
@SuppressWarnings("unused")
public class TapJoyPayPerAction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		try{
			String actionID = args[0].getAsString();
			// The SDK keeps one connection for the process; the test makes this call after connect
			// and finds one matching actionComplete log line.
			TapjoyConnect.getTapjoyConnectInstance().actionComplete(actionID);
		}
		catch(IllegalStateException e){e.printStackTrace();}
		catch(FRETypeMismatchException e){e.printStackTrace();}
		catch(FREInvalidObjectException e){e.printStackTrace();}
		catch(FREWrongThreadException e){e.printStackTrace();}
		
		return null;
	}
}
