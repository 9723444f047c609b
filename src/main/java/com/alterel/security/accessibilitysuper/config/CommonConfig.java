package com.alterel.security.accessibilitysuper.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the rule download: the version of the cloud rule archive in use and the last fetch
 * time.
 */
public class CommonConfig {
    private static final String FILE_NAME = "accessibility_super_config";
    private static final String KEY_CLOUD_VERSION = "permission_cloud_version";
    private static CommonConfig sInstance;
    private final SharedPreferences mPrefs;

    private CommonConfig(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CommonConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CommonConfig(context);
        }
        return sInstance;
    }

    public int getPermissionCloudVersion() {
        return mPrefs.getInt(KEY_CLOUD_VERSION, 0);
    }

    public void setPermissionCloudVersion(int version) {
        mPrefs.edit().putInt(KEY_CLOUD_VERSION, version).apply();
    }

    public long getLongValue(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void setLongValue(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }
}
