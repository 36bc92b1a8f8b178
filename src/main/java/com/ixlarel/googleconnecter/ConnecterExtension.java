/*
 * Native extension entry point: any context type yields a new ConnecterContext, and initialize and
 * dispose do nothing.
 */
package com.ixlarel.googleconnecter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ConnecterExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new ConnecterContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
	
}
