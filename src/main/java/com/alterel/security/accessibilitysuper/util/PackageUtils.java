package com.alterel.security.accessibilitysuper.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PackageUtils {
    /** Opens the system's details page of the package. */
    public static void showInstalledAppDetails(Context context, String pkg, boolean newTask) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!CommonUtils.startActivity(context, intent)) {
            LogUtils.e("PackageUtils", "no details page for " + pkg);
        }
    }

    /** EMUI 2/3 keep the app details in their own system manager; others get the stock page. */
    public static void showEMUIInstalledAppDetails(Context context, String pkg, boolean newTask) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.SingleAppActivity"));
        intent.putExtra("packageName", pkg);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (!CommonUtils.isIntentExist(context, intent) || !CommonUtils.startActivity(context, intent)) {
            showInstalledAppDetails(context, pkg, newTask);
        }
    }
}
