/*
 * Spends Tapjoy points on request from AIR and reports the result as a status event. call shows a
 * progress dialog, reads the amount from the first argument and asks the SDK to spend it, with
 * this object as the notifier. The success callback dispatches POINTS_SPENT with the total the SDK
 * reports, and the failure callback dispatches POINTS_ERROR with the message. The dialog and the
 * context live in fields because the callbacks run after call has returned.
 */
package plata.games.tapjoy;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.Window;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoySpendPointsNotifier;

@SuppressWarnings("unused")
public class TapJoySpendPoints implements FREFunction, TapjoySpendPointsNotifier {

	/**
	 * Holds the latest call's dialog, which any callback that runs afterwards dismisses.
	 */
	private ProgressDialog mSpinner;
	
	private FREContext _context;
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		_context = context;
		// Shown before the request; each callback dismisses it after sending its event.
		// An earlier call's dialog is closed first, so that none is left showing.
		if(mSpinner != null)
			mSpinner.dismiss();
		mSpinner = new ProgressDialog(_context.getActivity());
        mSpinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mSpinner.setMessage("Retreiving data...");
        mSpinner.show();
	
		FREObject result = null;
		boolean requested = false;
		
		try{
			// A non-int argument is caught and logged, leaving requested false, so the dialog
			// closes and no event is sent.
			int points = args[0].getAsInt();
			if(TapjoyConnect.getTapjoyConnectInstance() != null){
				TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(points, this);
				requested = true;
			}
		}
		catch(IllegalStateException e){e.printStackTrace();}
		catch(FRETypeMismatchException e){e.printStackTrace();}
		catch(FREInvalidObjectException e){e.printStackTrace();}
		catch(FREWrongThreadException e){e.printStackTrace();}
		// Without a request no callback comes to dismiss the dialog.
		if(!requested)
			mSpinner.dismiss();
		
		// Always null, since the outcome reaches AIR only through the callbacks' events.
		return result;
	}

	@Override
	public void getSpendPointsResponse(String currencyName, int pointTotal) {
		Log.i("Tapjoy", "currencyName: " + currencyName + " pointTotal: " + pointTotal);	
		// Sends pointTotal as the SDK gives it, as a decimal string, e.g. 70 goes out as "70".
		_context.dispatchStatusEventAsync("POINTS_SPENT", Integer.toString(pointTotal));
		mSpinner.dismiss();
	}

	@Override
	public void getSpendPointsResponseFailed(String error) {
		Log.i("Tapjoy", "spendTapPoints error: " + error);
		_context.dispatchStatusEventAsync("POINTS_ERROR", error);
		mSpinner.dismiss();
	}
}
