/*
 * Stand-in for the Tapjoy SDK (an ad service no registry reached here serves): hears the answer to TapjoyConnect.spendTapPoints.
 */
package com.tapjoy;

public interface TapjoySpendPointsNotifier {

	void getSpendPointsResponse(String currencyName, int pointTotal);

	void getSpendPointsResponseFailed(String error);
}
