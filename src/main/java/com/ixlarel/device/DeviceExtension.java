package com.ixlarel.device;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.ixlarel.device.alert.DeviceAlert;

/**
 * AIR Extension for mobile devices
 * 
 * Allows retrieving information such as the IMEI, OS, model and others
 * Also allows sending email and notifications
 */
public class DeviceExtension implements FREExtension
{
	@Override
	public void dispose( )
	{
		// Runs when the extension is unloaded.
		DeviceAlert.clear();
	}

	@Override
	public FREContext createContext( String arg0 )
	{
		return new DeviceContext();
	}

	@Override
	public void initialize( )
	{
	}
}
