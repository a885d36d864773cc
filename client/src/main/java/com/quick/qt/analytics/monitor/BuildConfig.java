package com.quick.qt.analytics.monitor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.quick.qt.analytics.monitor";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_TOB = true;
  public static final boolean IS_AUTO_TRACKER = false;
  public static final String VERSION_NAME = "1.0.1";
}
