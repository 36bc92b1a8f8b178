/*
 * Stand-in for the Tapjoy SDK (an ad service no registry reached here serves): hears the answer to TapjoyConnect.awardTapPoints.
 */
package com.tapjoy;

public interface TapjoyAwardPointsNotifier {

	void getAwardPointsResponse(String currencyName, int pointTotal);

	void getAwardPointsResponseFailed(String error);
}
