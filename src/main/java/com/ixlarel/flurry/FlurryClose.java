/*
 * Ends the Flurry session on the application context when the AIR side calls it, and returns null.
 */
package com.ixlarel.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.flurry.android.FlurryAgent;

public class FlurryClose implements FREFunction
{

  @Override
  public FREObject call(FREContext context, FREObject[] args) 
  {
	  FlurryAgent.onEndSession(context.getActivity().getApplicationContext());
      return null;
  }
}
