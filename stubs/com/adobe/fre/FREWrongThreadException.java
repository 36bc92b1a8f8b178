/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre). The object was used outside the thread of the call.
 */
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
