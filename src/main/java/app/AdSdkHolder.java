package app;

import android.content.Context;

import com.special.base.application.BaseApplication;

/**
 * Holds what the ad and image code share: the application context.
 */
public class AdSdkHolder {
    public static final AdSdkHolder instance = new AdSdkHolder();

    public static AdSdkHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return BaseApplication.getContext();
    }
}
