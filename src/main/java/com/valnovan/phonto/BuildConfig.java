package com.valnovan.phonto;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valnovan.phonto";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "phonto";
  public static final int VERSION_CODE = 152;
  public static final String VERSION_NAME = "1.7.109";
}
