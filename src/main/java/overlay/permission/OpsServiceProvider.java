/*
 * Lazily creates one shared OpsChecker, an AccessibilityPermissionChecker, using double-checked
 * locking on a volatile field.
 */
package overlay.permission;

import android.content.Context;

import power.accessibility.AccessibilityPermissionChecker;
import overlay.ops.OpsChecker;

public class OpsServiceProvider {
    public static volatile OpsChecker instance;

    /**
     * Only the context from the first call is used; once the instance exists, later contexts are
     * ignored.
     */
    public static OpsChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (OpsServiceProvider.class) {
                if (instance == null) {
                    instance = new AccessibilityPermissionChecker(context);
                }
            }
        }
        return instance;
    }
}
