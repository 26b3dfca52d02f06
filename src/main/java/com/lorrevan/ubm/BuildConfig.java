/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.lorrevan.ubm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lorrevan.ubm";
  public static final String BUILD_TYPE = "release";
}
