package app;

import android.content.Context;

import com.special.base.application.BaseApplication;

import app.cloud.store.ConfigReader;

/**
 * Holds what the ad and image code share: the application context and the cloud config reader.
 */
public class AdSdkHolder {
    public static final AdSdkHolder instance = new AdSdkHolder();
    private final ConfigReader configReader = new ConfigReader();

    public static AdSdkHolder getInstance() {
        return instance;
    }

    public Context getContext() {
        return BaseApplication.getContext();
    }

    /** The cloud config the ad code reads its settings from. */
    public ConfigReader getConfigReader() {
        return configReader;
    }
}
