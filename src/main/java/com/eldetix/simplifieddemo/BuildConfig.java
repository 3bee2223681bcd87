package com.eldetix.simplifieddemo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.eldetix.simplifieddemo";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.1.2201241255";
  public static final int VERSION_CODE = 2;
}
