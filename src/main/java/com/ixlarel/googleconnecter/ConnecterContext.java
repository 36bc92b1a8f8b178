/*
 * Gives AIR the table of the five expansion file and licence functions by name. Each call to
 * getFunctions builds new function instances.
 */
package com.ixlarel.googleconnecter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the names the ActionScript side calls to the expansion file and licence functions.
 */
public class ConnecterContext extends FREContext {

	/**
	 * The context holds no resources of its own, so dispose has nothing to release.
	 */
	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("init", new AppInit());
		functionMap.put("checkDownload", new AppDownloadChecker());
		functionMap.put("download", new AppDownloader());
		functionMap.put("validate", new AppXAPKValidator());
		functionMap.put("checkLicense", new AppLicensingChecker());

		return functionMap;
	}

}
