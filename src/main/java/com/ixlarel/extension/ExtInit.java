/*
 * Function that hands its runtime context to ExtContext so the static context fields are filled
 * in.
 */
package com.ixlarel.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ExtInit implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {
		ExtContext.setExtContext(freContext);
		
		return null;
	}
	
}
