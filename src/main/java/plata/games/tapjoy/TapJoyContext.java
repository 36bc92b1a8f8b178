/*
 * Supplies the AIR extension's function table, in which each name that AIR calls maps to the
 * FREFunction object that handles it. getFunctions builds a new map with a separate instance per
 * name, so each notifier object keeps its own saved context and dialog. dispose has nothing to
 * release.
 */
package plata.games.tapjoy;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class TapJoyContext extends FREContext {

	@Override
	public void dispose() {}
	
	@Override
	public Map<String, FREFunction> getFunctions() {
		// Keys are matched exactly, case included, against the names AIR passes, e.g.
		// "SDKVersion".
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		
		functionMap.put("autoRefresh", new TapjoyBannerAutoRefresh());
		functionMap.put("awardPoints", new TapJoyAwardPoints());
		functionMap.put("connect", new TapJoyConnection());
		functionMap.put("displayAd", new TapJoyDisplayAd());
		functionMap.put("featuredApp", new TapJoyFeaturedApp());
		functionMap.put("featuredAppDisplayCount", new TapJoySetFeaturedAppDisplayCount());
		functionMap.put("getDisplayAdURL", new TapJoyURLClick());
		functionMap.put("getPoints", new TapJoyGetPoints());
		functionMap.put("SDKVersion", new TapJoySDKVersion());
		functionMap.put("setEarnedPointsNotifier", new TapJoyEarnedPoints());
		functionMap.put("showOffers", new TapJoyOffers());
		functionMap.put("spendPoints", new TapJoySpendPoints());
		functionMap.put("payPerAction", new TapJoyPayPerAction());
		
		return functionMap;
	}
}
