/*
 * Fetches a Tapjoy banner ad and hands it to AIR as a Base64 PNG image. call maps the size code
 * from AIR to a banner size and its pixel dimensions, sets auto-refresh and size on the SDK, then
 * requests an ad with this object as the notifier. On success, the callback stores the view,
 * raises update_display_ad and posts mUpdateResults to the handler, which renders, encodes and
 * dispatches BANNER_CHANGED. On failure, BANNER_ERROR carries the message. imgWidth and imgHeight
 * are static, so the size set by the latest call applies to every instance.
 */
package plata.games.tapjoy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyDisplayAdSize;

import java.io.ByteArrayOutputStream;

@SuppressWarnings("unused")
public class TapJoyDisplayAd implements FREFunction, TapjoyDisplayAdNotifier {
	
	View adView;
	Bitmap mBitmap;
	boolean update_display_ad = false;
	FREContext _context;
	/**
	 * Bound to the looper of the thread that creates this object; updateResultsInUi runs there.
	 */
	final Handler mHandler = new Handler();
	/**
	 * Pixel size of the rendered bitmap, set by call from the size code.
	 */
	static int imgWidth, imgHeight;
	
	/**
	 * Posted from getDisplayAdResponse, so the rendering runs on the handler's thread and not
	 * inside the SDK callback.
	 */
	final Runnable mUpdateResults = new Runnable() {
        public void run() {
            updateResultsInUi();
        }
    };

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		_context = context;
		FREObject result = null;
		
		try{
			int advertisement = args[0].getAsInt();
			boolean autoRefresh = args[1].getAsBool();
			String bannerSize;
			// 0 gives 320x50, 1 gives 640x100 and 2 gives 768x90; any other code falls back to
			// 320x50, e.g. 5 gives 320x50.
			switch(advertisement) {
				case 0: bannerSize = TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50; imgWidth = 320; imgHeight = 50; break;
				case 1: bannerSize = TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_640X100; imgWidth = 640; imgHeight = 100; break;
				case 2: bannerSize = TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_768X90; imgWidth = 768; imgHeight = 90; break;
				default: bannerSize = TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50; imgWidth = 320; imgHeight = 50; break;
			}
			
			TapjoyConnect.getTapjoyConnectInstance().enableBannerAdAutoRefresh(autoRefresh);
			TapjoyConnect.getTapjoyConnectInstance().setBannerAdSize(bannerSize);
			TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(this);
		}
		catch(IllegalStateException e){e.printStackTrace();}
		catch(FRETypeMismatchException e){e.printStackTrace();}
		catch(FREInvalidObjectException e){e.printStackTrace();}
		catch(FREWrongThreadException e){e.printStackTrace();}
		
		return result;
	}
	
	// Renders the ad view to a PNG and sends it to the AIR side as Base64
	private void updateResultsInUi() {         
        // getDisplayAdResponse sets the flag and it is cleared after sending, so a run with no new
        // view sends nothing.
        if (update_display_ad) {        	
        	mBitmap = loadBitmapFromView(adView);
        	if(mBitmap != null) {	        	 
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 100 has no effect on the output.
				mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
				// Base64.DEFAULT breaks the output into lines, so the string AIR receives contains
				// newlines.
				String strBmp = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);				
	        	if(strBmp != null)
					_context.dispatchStatusEventAsync("BANNER_CHANGED", strBmp);
        	}
        	else
        		Log.i("Tapjoy", "no bitmap");
			
			Log.i("Tapjoy", "banner updated");
			update_display_ad = false;
        }
    }
	
	@Override
	public void getDisplayAdResponse(View view) {
		adView = view;
		update_display_ad = true;
		mHandler.post(mUpdateResults);
	}

	@Override
	public void getDisplayAdResponseFailed(String error) {
		Log.i("Tapjoy", "getDisplayAd error: " + error);
		try{
			_context.dispatchStatusEventAsync("BANNER_ERROR", error);
		}
		catch(Exception e){
			// If dispatching the error text throws, the exception is logged and the event is sent
			// again with an empty string.
			Log.e("Tapjoy", (e.getMessage()!=null ? e.getMessage() : e.toString()));
			_context.dispatchStatusEventAsync("BANNER_ERROR", "");
		}
		
	}
	
	/**
	 * Lays the view out at the origin with the bitmap's size and draws it, so anything beyond
	 * imgWidth by imgHeight is clipped.
	 */
	public static Bitmap loadBitmapFromView(View v) {
        Bitmap b = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.measure(imgWidth, imgHeight);
        v.layout(0, 0, imgWidth, imgHeight);
        v.draw(c);        
        return b;
    }

}
