/*
 * Awards Tapjoy points on request from AIR and reports the outcome back as a status event. call
 * shows a progress dialog, reads the point count from the first argument and asks the Tapjoy SDK
 * to award it, with this object as the notifier. One of the two response callbacks later
 * dispatches POINTS_AWARDED with the new total or POINTS_ERROR with the message, then closes the
 * dialog. The dialog and the context live in fields because the callbacks run after call has
 * returned.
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
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;

@SuppressWarnings("unused")
public class TapJoyAwardPoints implements FREFunction, TapjoyAwardPointsNotifier {

	/**
	 * Holds the dialog of the latest call; a callback dismisses whatever dialog this field holds
	 * when it runs.
	 */
	private ProgressDialog mSpinner;
	
	private FREContext _context;
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		_context = context;
		
		// The dialog is shown before the request goes out and is dismissed by whichever callback
		// answers.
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
			// args[0] must be an AIR int; a type mismatch is caught and logged, leaving requested
			// false.
			int points = args[0].getAsInt();
			if(TapjoyConnect.getTapjoyConnectInstance() != null){
				TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(points, this);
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
		
		// Always null, since results reach AIR only through the status events sent by the
		// callbacks.
		return result;
	}
	
	@Override
	public void getAwardPointsResponse(String currencyName, int pointTotal) {
		Log.i("Tapjoy", "currencyName: " + currencyName + " pointTotal: " + pointTotal);
		// Sends the total as a decimal string, e.g. 150 goes out as "150".
		_context.dispatchStatusEventAsync("POINTS_AWARDED", Integer.toString(pointTotal));
		mSpinner.dismiss();
	}

	@Override
	public void getAwardPointsResponseFailed(String error) {
		Log.i("Tapjoy", "awardTapPoints error: " + error);
		_context.dispatchStatusEventAsync("POINTS_ERROR", error);
		mSpinner.dismiss();
	}

}
