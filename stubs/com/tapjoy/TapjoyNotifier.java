/*
 * Stand-in for the Tapjoy SDK (an ad service no registry reached here serves): hears the point total that TapjoyConnect.getTapPoints asked for.
 */
package com.tapjoy;

public interface TapjoyNotifier {

	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
