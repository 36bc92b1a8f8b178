package com.ixlarel.extension;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
