package com.jallenia.clear;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.csxc.cleanhandset";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cleanhandsetAbi64";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "1.0.1";
  // Field from product flavor: abi64
  public static final String FLAVOR_abi = "abi64";
  // Field from product flavor: cssq
  public static final String FLAVOR_cssq = "cleanhandset";
  public static final long verifyEndTime = 1685527200000L;
  public static final long verifyStartTime = 1685289600000L;
}
