package com.alterel.security.accessibilitysuper.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The permission code's flags (auto-start opened, lock task, show on lock screen, ...), kept in
 * their own shared preferences file.
 */
public class PreferencesUtils {
    private static final String FILE_NAME = "accessibility_super_prefs";
    private static PreferencesUtils sInstance;
    private SharedPreferences mPrefs;

    public static synchronized PreferencesUtils getIns(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesUtils();
        }
        if (sInstance.mPrefs == null && context != null) {
            sInstance.init(context);
        }
        return sInstance;
    }

    public void init(Context context) {
        if (mPrefs == null && context != null) {
            mPrefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs == null ? defValue : mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        if (mPrefs != null) {
            mPrefs.edit().putBoolean(key, value).apply();
        }
    }
}
