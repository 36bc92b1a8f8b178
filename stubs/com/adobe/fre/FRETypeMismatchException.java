/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre). The object is not of the type asked for.
 */
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {

	public FRETypeMismatchException(String message) {
		super(message);
	}
}
