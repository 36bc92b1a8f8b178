/*
 * Keeps a static, ordered registry of dialog builders: each call creates one for the context's
 * activity, and the other alert functions fetch it by list index.
 */
package com.ixlarel.device.alert;

import android.app.Activity;
import android.app.AlertDialog;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.ArrayList;

public class DeviceAlert implements FREFunction {

	private static ArrayList<AlertDialog.Builder> _vecAlerts = new ArrayList<AlertDialog.Builder>();	
	
	@Override
	public FREObject call(FREContext context, FREObject[] args) {		
		Activity activity = context.getActivity();
		
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);				
		// The builder's position becomes its id (the first is 0, the next 1); nothing is returned,
		// so callers count.
		_vecAlerts.add(alert);
				
		return null;
	}
	
	
	public static AlertDialog.Builder alert(int index) {		
		return _vecAlerts.get(index);
	}
	
	
	public static void clear() {
		_vecAlerts.clear();	
		_vecAlerts = null;
	}
		
}
