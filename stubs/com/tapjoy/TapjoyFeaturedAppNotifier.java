/*
 * Stand-in for the Tapjoy SDK (an ad service no registry reached here serves): receives the featured app, or why none came.
 */
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier {

	void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject);

	void getFeaturedAppResponseFailed(String error);
}
