/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre): AIR calls a function by its key in the
 * context's function map when ActionScript calls it.
 */
package com.adobe.fre;

public interface FREFunction {

	FREObject call(FREContext context, FREObject[] args);
}
