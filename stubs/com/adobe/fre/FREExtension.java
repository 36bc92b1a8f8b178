/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which AIR hands to an extension and no
 * registry reached here serves. AIR loads the extension class, calls initialize() and
 * createContext(type), and dispose() when it unloads the extension.
 */
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
