package app.screen;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * The overlay ("float window") permission, and the device's brand and model.
 */
public class PermissionUtil {

    /** From Android 6 the overlay permission is a setting the user grants (Settings.canDrawOverlays). */
    public static boolean needsCustomCheck(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isFloatWindowBlocked(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return !Settings.canDrawOverlays(context);
        }
        try {
            // OP_SYSTEM_ALERT_WINDOW is 24; checkOp is hidden before API 23.
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(ops, 24, Binder.getCallingUid(), context.getPackageName());
            return mode != AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
