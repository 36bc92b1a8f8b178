/*
 * Gives AIR this context's function table, mapping each name ActionScript calls to a new
 * FREFunction. dispose is empty because the context itself holds nothing.
 */
package com.ixlarel.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class FlurryContext extends FREContext
{
  @Override
  public void dispose()
  {
  }

  /**
   * A new map and new function objects are built on every call.
   */
  @Override
  public Map<String, FREFunction> getFunctions()
  {
      // The keys are the names the ActionScript side calls.
      Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

      functionMap.put("init", new FlurryInit());
      functionMap.put("log", new FlurryLog());
      functionMap.put("close", new FlurryClose());

      return functionMap;
  }
}
