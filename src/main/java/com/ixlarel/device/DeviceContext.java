/*
 * Builds the table that maps each name the calling side uses to the function object that serves
 * it. Each getFunctions call makes a new map with new instances, so no function object is shared
 * between maps.
 */
package com.ixlarel.device;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.ixlarel.device.alert.DeviceAlert;
import com.ixlarel.device.alert.DeviceAlertCancelable;
import com.ixlarel.device.alert.DeviceAlertIcon;
import com.ixlarel.device.alert.DeviceAlertItems;
import com.ixlarel.device.alert.DeviceAlertMessage;
import com.ixlarel.device.alert.DeviceAlertNegativeButton;
import com.ixlarel.device.alert.DeviceAlertNeutralButton;
import com.ixlarel.device.alert.DeviceAlertPositiveButton;
import com.ixlarel.device.alert.DeviceAlertShow;
import com.ixlarel.device.alert.DeviceAlertTitle;

import java.util.HashMap;
import java.util.Map;

/**
 * DeviceContext class
 * Contains registered functions
 */
public class DeviceContext extends FREContext
{
	/**
	 * The context keeps no state of its own, so there is nothing to release here.
	 */
	@Override
	public void dispose( )
	{
	}

	@Override
	public Map< String, FREFunction > getFunctions( )
	{
		// Keys are case-sensitive, and a caller must pass exactly one of these names to reach a
		// function; a name with no entry has no function behind it.
		Map< String, FREFunction > functionMap = new HashMap<String, FREFunction>();
		
        // Device API:
		functionMap.put( "imei", new DeviceIMEI( ) );
		// Each put uses a distinct key, so no entry replaces another; reusing a key here would
		// silently drop the earlier function.
		functionMap.put( "serial", new DeviceSerial( ) );
		functionMap.put( "accounts", new DeviceAccounts( ) );
		functionMap.put( "send", new DeviceSendMail( ) );
		functionMap.put( "notify", new DeviceNotification( ) );
		functionMap.put( "os", new DeviceOs( ) );
		functionMap.put( "model", new DeviceModel( ) );
		functionMap.put( "lightsOut", new DeviceLightsOut( ) );
		functionMap.put( "toast", new DeviceToast( ) );		
		functionMap.put( "alert", new DeviceAlert( ) );	
		functionMap.put( "alertTitle", new DeviceAlertTitle( ) );	
		functionMap.put( "alertMessage", new DeviceAlertMessage( ) );	
		functionMap.put( "alertIcon", new DeviceAlertIcon( ) );	
		functionMap.put( "alertPositiveButton", new DeviceAlertPositiveButton( ) );	
		functionMap.put( "alertNegativeButton", new DeviceAlertNegativeButton( ) );	
		functionMap.put( "alertNeutralButton", new DeviceAlertNeutralButton( ) );	
		functionMap.put( "alertItems", new DeviceAlertItems( ) );	
		functionMap.put( "alertCancelable", new DeviceAlertCancelable( ) );	
		functionMap.put( "alertShow", new DeviceAlertShow( ) );				
		
		
		// A new map is returned on every call, so changes the caller makes to one map never reach
		// a later one.
		return functionMap;
	}
}
