/*
 * Requests the Tapjoy featured app and sends its details to AIR as one flat string. call stores
 * the context and the auto-show flag from the first argument, then asks the SDK with this object
 * as the notifier. The success callback shows the full-screen ad when the flag is set, then packs
 * the app's fields into key;value pairs and dispatches FEATURED_APP_CHANGE. The failure callback
 * dispatches FEATURED_APP_ERROR with the message.
 */
package plata.games.tapjoy;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;

@SuppressWarnings("unused")
public class TapJoyFeaturedApp implements FREFunction, TapjoyFeaturedAppNotifier {

	FREContext _context;
	boolean _autoShow;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		_context = context;
		// Reset before args[0] is read; if that read throws, the request below is skipped too.
		_autoShow = true;
		
		try{
			_autoShow = args[0].getAsBool();
			TapjoyConnect.getTapjoyConnectInstance().getFeaturedApp(this);
		}
		catch(IllegalStateException e){e.printStackTrace();}
		catch(FRETypeMismatchException e){e.printStackTrace();}
		catch(FREInvalidObjectException e){e.printStackTrace();}
		catch(FREWrongThreadException e){e.printStackTrace();}
			
		return null;
	}

	@Override
	public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject) {
		
		if(_autoShow)
			TapjoyConnect.getTapjoyConnectInstance().showFeaturedAppFullScreenAd();			
		
		// Semicolon-separated key;value pairs
		String featuredApp = "cost;" + escape(featuredAppObject.cost);
		// A ';' inside a value is sent as "%3B", so that the pairs stay in place. The result looks
		// like "cost;…;name;…;amount;25;maxTimesToDisplayThisApp;10", and AIR splits it back into
		// pairs on ';'.
		featuredApp += ";description;" + escape(featuredAppObject.description);
		featuredApp += ";fullScreenAdURL;" + escape(featuredAppObject.fullScreenAdURL);
		featuredApp += ";iconURL;" + escape(featuredAppObject.iconURL);
		featuredApp += ";name;" + escape(featuredAppObject.name);
		featuredApp += ";redirectURL;" + escape(featuredAppObject.redirectURL);
		featuredApp += ";storeID;" + escape(featuredAppObject.storeID);
		// Integers go out unescaped, since their digits can hold no ';'.
		featuredApp += ";amount;" + Integer.toString(featuredAppObject.amount);
		featuredApp += ";maxTimesToDisplayThisApp;" + Integer.toString(featuredAppObject.maxTimesToDisplayThisApp);
		
		_context.dispatchStatusEventAsync("FEATURED_APP_CHANGE", featuredApp);
	}

	/**
	 * String.valueOf turns null into "null", so a missing field is sent as that text and does not
	 * throw; "a;b" becomes "a%3Bb".
	 */
	private static String escape(String value) {
		return String.valueOf(value).replace(";", "%3B");
	}

	@Override
	public void getFeaturedAppResponseFailed(String error) {
		_context.dispatchStatusEventAsync("FEATURED_APP_ERROR", error);		
	}

}
