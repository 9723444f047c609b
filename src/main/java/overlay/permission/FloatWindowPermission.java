/*
 * Decides whether the app may draw floating windows. hasFloatWindowPermission treats devices that
 * need no special grant as allowed. Otherwise checkFloatWindowPermission picks a check by ROM
 * helper in a fixed order. It falls back to the AppOps check through checkOpMode, or to a test of
 * the application flags below KitKat.
 */
package overlay.permission;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import com.alterel.security.accessibilitysuper.util.rom.MeiZuUtil;
import com.alterel.security.accessibilitysuper.util.rom.OppoHelper;
import com.alterel.security.accessibilitysuper.util.rom.VivoHelper;

import java.lang.reflect.Method;

import app.screen.PermissionUtil;
import device.HuaweiRomUtils;
import device.MiuiUtils;

/**
 * 悬浮窗口权限Checker
 */
public class FloatWindowPermission {


    /**
     * 是否拥有浮窗权限，不需要申请时视为已拥有。
     */
    public static boolean hasFloatWindowPermission(Context context) {
        // Short-circuits: when no grant is required, the actual check is skipped.
        return !isFloatPermissionRequired(context) || checkFloatWindowPermission(context);
    }

    /**
     * 是否需要申请浮窗权限
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isFloatPermissionRequired(Context context) {
        // True if any one of the ROM helper checks reports a need; PermissionUtil's custom check
        // is tried first.
        return PermissionUtil.needsCustomCheck(context) || MiuiUtils.isMiuiV8() || MiuiUtils.isMiui() || HuaweiRomUtils.isEMUI()
                || MeiZuUtil.isMeizuFlymeOverVersion(45) || OppoHelper.isOppoNeedApplyFloatWindowPermission() || VivoHelper.isVivoNeedApplyFloatWindowPermission() ;
    }

    /**
     * 检测浮窗权限是否已开启
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkFloatWindowPermission(Context context) {
        // A null context is reported as not granted.
        if (context == null) {
            return false;
        }
        // These ROMs share PermissionUtil's blocked-state check; the order matters because the
        // first matching branch returns.
        if (PermissionUtil.needsCustomCheck(context) || MiuiUtils.isMiui() || MiuiUtils.isMiuiV8()) {
            return !PermissionUtil.isFloatWindowBlocked(context);
        }
        if (HuaweiRomUtils.isEMUI()){
            return !PermissionUtil.isFloatWindowBlocked(context);
        }
        // This helper supplies its own allow check instead of the blocked-state test.
        if (VivoHelper.isVivoNeedApplyFloatWindowPermission()){
            return VivoHelper.isAllowFloatWindow(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 24 为 OP_SYSTEM_ALERT_WINDOW
            return checkOpMode(context, 24);
        }
        // Fallback below KitKat: the permission counts as granted when that bit is set in the
        // application flags.
        return (context.getApplicationInfo().flags & 0x8000000) == 0x8000000;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean checkOpMode(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // The overload that takes an int op code is reached by reflection.
                Method dispatchMethod = manager.getClass().getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // Outside an incoming binder call, getCallingUid returns this process's own uid,
                // so the app checks its own operation mode.
                Object result = dispatchMethod.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
                int mode = (Integer) result;
                // Only MODE_ALLOWED counts; ignored, errored and default modes all return false.
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                // Any failure in the lookup, the call or the cast is logged and treated as not
                // allowed.
                Log.e("FloatPerm", String.valueOf(e.getMessage()));
                return false;
            }
        } else {
            Log.e("FloatPerm", "Below API 19 cannot invoke!");
            return false;
        }
    }

}
