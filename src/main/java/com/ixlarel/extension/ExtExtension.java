/*
 * Entry point returning a new ExtContext per request, ignoring its argument; initialize and
 * dispose do nothing.
 */
package com.ixlarel.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ExtExtension implements FREExtension {

	@Override
	public FREContext createContext(String args) {
		return new ExtContext();
	}

	@Override
	public void initialize() {}	

	@Override
	public void dispose() {}

}
