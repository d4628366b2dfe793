package com.youdao.wisdom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.youdao.wisdom";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "arm32";
  public static final int VERSION_CODE = 10811;
  public static final String VERSION_NAME = "1.8.11";
}
