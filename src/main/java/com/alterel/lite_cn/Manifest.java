package com.alterel.lite_cn;

public final class Manifest {
    public static final class permission {
        /** Allows an application to get the size of the code, data and cache files associated with an application. */
        public static final String GET_PACKAGE_SIZE="android.permission.GET_PACKAGE_SIZE";
        /**
         * This permission is named under the application id, not this Java package.
         */
        public static final String JPUSH_MESSAGE="com.ms.android.nyweather.permission.JPUSH_MESSAGE";
    }
}
