package com.ixlarel.googleconnecter;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
