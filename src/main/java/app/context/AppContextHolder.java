package app.context;

import android.content.Context;

import com.special.base.application.BaseApplication;

/**
 * Gives access to the application Context
 */
public class AppContextHolder {

    /**
     * Get app context
     */
    public static Context getAppContext() {
        // This returns whatever BaseApplication.getContext() returns. Nothing is created or cached here.
        return BaseApplication.getContext();
    }
}
