package com.alterel.security.accessibilitysuper.util;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.alterel.security.accessibilitysuper.common.ApplicationContextInstance;
import com.alterel.security.accessibilitysuper.util.preference.PreferencesUtils;

/**
 * Reads the state of each permission type the one-key fix knows. Types whose state the system
 * does not tell (auto start, lock task, show on lock screen) are taken from the flags the fix
 * stores once the user came back from their settings page.
 */
public class PermissionHelper {
    public static final int STATUS_GRANTED = 3;
    public static final int STATUS_DENIED = 2;

    private static final PermissionHelper sInstance = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return sInstance;
    }

    /** 0 when the type is granted (as PackageManager.PERMISSION_GRANTED), -1 otherwise. */
    public int getPermissionState(int type) {
        return checkPermissionStatus(context(), type, STATUS_DENIED) == STATUS_GRANTED ? 0 : -1;
    }

    /**
     * STATUS_GRANTED or STATUS_DENIED for a known type; for a type no check exists for, the
     * given default.
     */
    public static int checkPermissionStatus(Context context, int type, int defaultStatus) {
        Boolean granted;
        switch (type) {
            case 1: granted = checkFloatWindowPermission(context); break;
            case 2: granted = checkNotificationPermission(context, ""); break;
            case 3: granted = checkAutoStartPermission(); break;
            case 4: granted = checkUsageAccessEnable(context); break;
            case 5: granted = checkCameraPermission(); break;
            case 10026: granted = checkAllowNotification(); break;
            case 11: granted = checkShortCutPermissionEx(); break;
            case 12: granted = checkAccessibilityPermission(context); break;
            case 13: granted = checkShortCutPermission(); break;
            case 15: granted = checkLockTaskEnable(context); break;
            case 17: granted = checkScreenUpShowEnable(context); break;
            case 18: granted = checkIntalledAppListEnable(context); break;
            case 19: granted = checkModifySystemSettings(); break;
            case 21: granted = checkStoragePermission(); break;
            case 22:
            case 25: granted = checkDozeWhiteListPermission(); break;
            case 23: granted = checkPhoneStatePermission(); break;
            case 24: granted = checkScreenUpShowEnableNew(); break;
            case 10025: granted = checkPackageInstalls(); break;
            default: granted = null;
        }
        if (granted == null) {
            return defaultStatus;
        }
        return granted ? STATUS_GRANTED : STATUS_DENIED;
    }

    private static Context context() {
        return ApplicationContextInstance.getInstance().getContext();
    }

    private static boolean isGranted(String permission) {
        Context context = context();
        return context != null && context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean flag(Context context, String key) {
        return PreferencesUtils.getIns(context != null ? context : context()).getBoolean(key, false);
    }

    public static boolean checkFloatWindowPermission(Context context) {
        return FloatWindowsPermissionHelper.isAlertWindowPermissionOn(context);
    }

    /** Notification access (the listener service), for the given package or the app itself. */
    public static boolean checkNotificationPermission(Context context, String pkg) {
        if (context == null) {
            return false;
        }
        String name = TextUtils.isEmpty(pkg) ? context.getPackageName() : pkg;
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(name);
    }

    public static boolean checkAutoStartPermission() {
        return flag(null, "cm_permission_auto_start");
    }

    public static boolean checkUsageAccessEnable(Context context) {
        if (context == null) {
            return false;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return ops != null && ops.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean checkCameraPermission() {
        return isGranted(Manifest.permission.CAMERA);
    }

    public static boolean checkStoragePermission() {
        return isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean checkPhoneStatePermission() {
        return isGranted(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean checkAccessibilityPermission(Context context) {
        return AccessibilityUtil.isAccessibilitySettingsOn(context);
    }

    public static boolean checkDozeWhiteListPermission() {
        Context context = context();
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean checkModifySystemSettings() {
        Context context = context();
        return context != null && Settings.System.canWrite(context);
    }

    public static boolean checkAllowNotification() {
        Context context = context();
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean checkPackageInstalls() {
        Context context = context();
        return context != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls());
    }

    /** The stock system lets every app read the installed apps. */
    public static boolean checkIntalledAppListEnable(Context context) {
        return true;
    }

    /** The stock launcher takes shortcuts from every app. */
    public static boolean checkShortCutPermission() {
        return true;
    }

    public static boolean checkShortCutPermissionEx() {
        return true;
    }

    public static boolean checkLockTaskEnable(Context context) {
        return flag(context, "cm_permission_lock_task");
    }

    public static boolean checkScreenUpShowEnable(Context context) {
        return flag(context, "cm_permission_show_up_screen");
    }

    public static boolean checkScreenUpShowEnableNew() {
        return flag(null, "cm_permission_show_up_screen");
    }
}
