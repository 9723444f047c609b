package com.alterel.security.accessibilitysuper.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.alterel.security.accessibilitysuper.modle.rulebean.IntentBean;
import com.alterel.security.accessibilitysuper.util.rom.PhoneModelUtils;

public class FloatWindowsPermissionHelper {
    private static final String MIUI_PERM_EDITOR = "miui.intent.action.APP_PERM_EDITOR";

    public static boolean isAlertWindowPermissionOn(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return !PhoneModelUtils.isAlertWindowCloseByMIUI(context);
    }

    /**
     * MIUI 8 opens the app list first when the rule's page is its permission editor; the app's
     * own page then needs a second jump.
     */
    public static boolean checkNeedToJumpSecondTimes(Context context, IntentBean bean) {
        return bean != null && MIUI_PERM_EDITOR.equals(bean.getAction());
    }

    public static boolean jumpToMIUIV8FloatWindowPermissionPage(Activity activity, IntentBean bean) {
        Intent intent = new Intent(MIUI_PERM_EDITOR);
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return CommonUtils.isIntentExist(activity, intent) && CommonUtils.startActivity(activity, intent);
    }
}
