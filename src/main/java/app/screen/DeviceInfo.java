package app.screen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Installed packages: launch intents, application info, enabled state, and this app's version.
 */
public class DeviceInfo {

    public static final int PACKAGE_STATE_NOT_INSTALLED = -1;
    public static final int PACKAGE_STATE_DISABLED = 0;
    public static final int PACKAGE_STATE_ENABLED = 1;

    public static Intent getLaunchIntent(Context context, String packageName) {
        try {
            return context.getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean launchApp(Context context, String packageName) {
        Intent intent = getLaunchIntent(context, packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static ApplicationInfo getApplicationInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getPackageState(Context context, String packageName) {
        ApplicationInfo info = getApplicationInfo(context, packageName);
        if (info == null) {
            return PACKAGE_STATE_NOT_INSTALLED;
        }
        return info.enabled ? PACKAGE_STATE_ENABLED : PACKAGE_STATE_DISABLED;
    }

    private static PackageInfo ownPackage(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getCode(Context context) {
        PackageInfo info = ownPackage(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getName(Context context) {
        PackageInfo info = ownPackage(context);
        return info == null ? "" : info.versionName;
    }
}
