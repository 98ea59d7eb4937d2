package com.mobile.tenstreet.driverpulse;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mobile.tenstreet.driverpulse";
  public static final String BUILD_TYPE = "release";
  public static final String PULSE_API_URL = "https://api.example";
  public static final String PULSE_BUILD_ENV = "prod";
  public static final String PULSE_SERVER_URL = "https://server.example/post/";
  public static final int VERSION_CODE = 814;
  public static final String VERSION_NAME = "5.10.0";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
