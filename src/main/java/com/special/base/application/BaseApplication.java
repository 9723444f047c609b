package com.special.base.application;

import android.app.Application;
import android.content.Context;

/**
 * The application object as the shared code reaches it: one instance per process, set as soon as
 * Android attaches its context.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
