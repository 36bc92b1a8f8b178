/*
 * Entry point of the AIR extension: createContext returns a new TapJoyContext for any type string.
 */
package plata.games.tapjoy;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

@SuppressWarnings("unused")
public class TapJoyExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new TapJoyContext();
	}

	@Override
	public void dispose() {}

	@Override
	public void initialize() {}

}
