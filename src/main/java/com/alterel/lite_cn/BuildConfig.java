package com.alterel.lite_cn;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ms.android.nyweather";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "publishNyweather";
    public static final int VERSION_CODE = 10810367;
    public static final String VERSION_NAME = "1.8.1";
    public static final String FLAVOR_mode = "publish";
    public static final String FLAVOR_prod = "nyweather";
}
