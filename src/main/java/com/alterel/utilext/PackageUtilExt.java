package com.alterel.utilext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Arrays;

public class PackageUtilExt {

    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return info != null && (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /** Signed with the platform's key (the same certificate as the "android" package). */
    public static boolean isThisCoreSystemPackage(Context context, PackageInfo info) {
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return false;
        }
        PackageInfo platform = getPackageInfo(context, "android", PackageManager.GET_SIGNATURES);
        Signature[] sys = platform == null ? null : platform.signatures;
        return sys != null && sys.length > 0 && Arrays.equals(sys[0].toByteArray(), info.signatures[0].toByteArray());
    }

    public static String getAppName(Context context, ApplicationInfo info) {
        if (info == null) {
            return "";
        }
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? info.packageName : label.toString();
    }
}
