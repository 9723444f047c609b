/*
 * Static helpers that return the application-wide Context from BaseApplication, report whether the
 * feature is allowed according to StorageUtils, and report test mode, which is fixed to false.
 */
package app.background3;

import android.content.Context;

import app.storage.StorageUtils;

import com.special.base.application.BaseApplication;

public class AppUtils {

    /**
     * 所有的Context请统一使用
     */
    public static Context getContext() {
        return BaseApplication.getAppContext();
    }

    /**
     * 功能是否开启
     */
    public static boolean isFeatureEnabled() {
        return StorageUtils.isAllowed();
    }

    public static boolean isTestMode() {
        return false;
    }
}
