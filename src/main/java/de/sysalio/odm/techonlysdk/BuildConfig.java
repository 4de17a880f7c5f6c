package de.sysalio.odm.techonlysdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "de.sysalio.odm.techonlysdk";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.4.0";
  public static final long VERSION_CODE = 2460380L;
  public static final String BLE_SDK_VERSION = "0.19.9";
  public static final String CRYPTO_LIB_VERSION = "0.4.6";
}
