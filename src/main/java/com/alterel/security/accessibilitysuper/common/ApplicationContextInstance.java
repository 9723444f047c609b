package com.alterel.security.accessibilitysuper.common;

import android.content.Context;

/**
 * Holds the application context for the permission code's singletons, set once at start.
 */
public class ApplicationContextInstance {
    private static final ApplicationContextInstance sInstance = new ApplicationContextInstance();
    private Context mContext;

    public static ApplicationContextInstance getInstance() {
        return sInstance;
    }

    public void initContext(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public Context getContext() {
        return mContext;
    }
}
