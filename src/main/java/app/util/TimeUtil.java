package app.util;

import android.content.pm.PackageInfo;

import com.special.base.application.BaseApplication;

/**
 * The time the app's delayed features count from: when it was first installed.
 */
public class TimeUtil {

    public static long getLastTime() {
        try {
            PackageInfo info = BaseApplication.getContext().getPackageManager()
                    .getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
            return info.firstInstallTime;
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
