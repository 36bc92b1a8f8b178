/*
 * Stand-in for the Tapjoy SDK (an ad service no registry reached here serves): hears of each amount of points added to the balance.
 */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {

	void earnedTapPoints(int amount);
}
