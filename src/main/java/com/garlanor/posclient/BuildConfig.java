package com.garlanor.posclient;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.garlanor.posclient";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final int VERSION_CODE = 34;

  public static final String VERSION_NAME = "4.0.8";

  public static final String BASE_URL = "https://pos-gateway.example/";

  public static final String EXTENDED_URL = "api/v2/mob-ven-sdd";

  public static final boolean API_LOGS = false;
}
