/*
 * Queries PackageManager and returns a neutral value (null, zero or a state code) instead of
 * throwing when the context, name or package is missing. getPackageInfoSafe is the shared lookup,
 * and getStoppedState and getInstallLocation read ApplicationInfo flags from its result.
 * getHomePackageName resolves the default home activity through an intent query.
 */
package app.pkginfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

public class PackageUtil {

    /**
     * Codes returned by getStoppedState; STATE_UNKNOWN covers both an unreadable package and one
     * without ApplicationInfo.
     */
    public static int STATE_NOT_STOPPED = 2;
    public static int STATE_STOPPED = 1;
    public static int STATE_UNKNOWN = 0;
    public static int LOCATION_EXTERNAL = 2;

    public static PackageInfo getPackageInfoSafe(Context ctx, final String pkgName) {
        if (TextUtils.isEmpty(pkgName) || ctx == null) {
            return null;
        }
        PackageInfo retInfo = null;
        try {
            // Flags of 0 request no extra data; any failure, including an unknown package name, is
            // folded into a null return.
            retInfo = ctx.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            retInfo = null;
        }
        return retInfo;
    }

    public static int getStoppedState(Context ctx, String pkgName) {
        int retVal = STATE_UNKNOWN;
        PackageInfo retInfo = getPackageInfoSafe(ctx, pkgName);
        if (retInfo == null) {
            return retVal;
        }
        if (null == retInfo.applicationInfo) {
            return retVal;
        }
        // For example, a readable package whose flags lack FLAG_STOPPED yields STATE_NOT_STOPPED,
        // which is 2.
        if ((retInfo.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) != 0) {
            retVal = STATE_STOPPED;
        } else {
            retVal = STATE_NOT_STOPPED;
        }
        return retVal;
    }

    /**
     * Where a package is installed: LOCATION_EXTERNAL on external storage, 1 on internal storage,
     * 0 when the package or its applicationInfo is missing.
     */
    public static int getInstallLocation(Context ctx, String pkgName) {
        PackageInfo retInfo = getPackageInfoSafe(ctx, pkgName);
        if (retInfo == null || retInfo.applicationInfo == null) {
            return 0;
        }
        return (retInfo.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0 ? LOCATION_EXTERNAL : 1;
    }

    /**
     * 获取Launcher包名
     */
    public static String getHomePackageName(Context context) {
        if (context == null) {
            return null;
        }

        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return null;
            }
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            // MATCH_DEFAULT_ONLY asks for the default home activity; when no single default is
            // set, the resolution can be the system chooser, which belongs to package android.
            final ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if ((resolveInfo != null) && (resolveInfo.activityInfo != null)
                    && (resolveInfo.activityInfo.packageName != null)) {
                // That case is reported as an empty string, kept apart from null, which means no
                // home activity was resolved or the lookup threw.
                if (resolveInfo.activityInfo.packageName.equals("android")) {
                    return "";
                }
                packageName = resolveInfo.activityInfo.packageName;
            }
        } catch (Exception e) {
        }

        return packageName;

    }
}
