/*
 * Entry point of the extension, which returns a new FlurryContext for each context request;
 * initialize and dispose do nothing.
 */
package com.ixlarel.flurry;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class FlurryExtension implements FREExtension 
{
  @Override
  public void initialize() 
  { 
  }

  @Override
  public FREContext createContext(String extId) 
  {
      return new FlurryContext();
  }

  @Override
  public void dispose()
  { 
  }
}
