package com.ixlarel.device;

/**
 * Constants shared among all classes
 *
  */
public class Constants {
	
	/**
	 * Tag used by every log call in this extension's functions.
	 */
	public static final String LOG_TAG = "Device info";

}
