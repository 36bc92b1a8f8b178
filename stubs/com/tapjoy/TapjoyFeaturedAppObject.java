/*
 * Stand-in for the Tapjoy SDK (an ad service no registry reached here serves): the fields of a
 * featured app.
 */
package com.tapjoy;

public class TapjoyFeaturedAppObject {

	public String cost;
	public String description;
	public String fullScreenAdURL;
	public String iconURL;
	public String name;
	public String redirectURL;
	public String storeID;
	public int amount;
	public int maxTimesToDisplayThisApp;
}
