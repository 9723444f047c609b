package app.cloud.config.context;

import android.content.Context;

import com.special.base.application.BaseApplication;

/**
 * The context the cloud config works in, and the prefix of its store's name (the package name).
 */
public class AppContextProvider {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    public static String getStorePrefix() {
        return getContext().getPackageName();
    }
}
