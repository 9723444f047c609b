/*
 * Fetches the application context from BaseApplication on first request, then returns the stored
 * value.
 */
package app.image;

import android.content.Context;

import com.special.base.application.BaseApplication;

public class AppContextHolder {
    public static Context appContext;

    public static Context getAppContext() {
        if (appContext == null) {
            appContext = BaseApplication.getContext();
        }
        return appContext;
    }
}
