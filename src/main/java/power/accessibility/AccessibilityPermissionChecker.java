/*
 * Maps numeric op codes to PermissionHelper checks for floating window, notification, auto-start,
 * accessibility, shortcut and usage access. The constructor hands the context to the SDK's
 * ApplicationContextInstance. isOpAllowed delegates with an empty arg, and any op without a case
 * returns false.
 */
package power.accessibility;

import android.content.Context;

import com.alterel.security.accessibilitysuper.common.ApplicationContextInstance;
import com.alterel.security.accessibilitysuper.util.PermissionHelper;
import com.alterel.security.accessibilitysuper.util.preference.PreferencesUtils;

import overlay.ops.OpsChecker;

public class AccessibilityPermissionChecker implements OpsChecker {

    public AccessibilityPermissionChecker(Context context) {
        ApplicationContextInstance.getInstance().initContext(context);
    }

    @Override
    /**
     * @hide
     */
    @Deprecated
    public boolean isOpAllowed(Context context, int op) {
        // Only op 2 uses arg, so the empty string matters only for the notification check.
        return checkPermissionWithArg(context, op, "");
    }

    /**
     * @hide
     */
    @Deprecated
    public boolean checkPermissionWithArg(Context context, int op, String arg) {
        switch (op) {
            case 1:
                return PermissionHelper.checkFloatWindowPermission(context);
            case 2:
                return PermissionHelper.checkNotificationPermission(context, arg);
            case 3:
                // Preferences are initialized before the auto-start check, because that check
                // takes no context.
                PreferencesUtils.getIns(context).init(context);
                return PermissionHelper.checkAutoStartPermission();
            case 12:
                return PermissionHelper.checkAccessibilityPermission(context);
            case 11:
                return PermissionHelper.checkShortCutPermission();
            case 4:
                return PermissionHelper.checkUsageAccessEnable(context);
        }
        // Op codes without a case, such as 5 through 10, fall through to false.
        return false;
    }
}
