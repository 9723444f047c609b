/*
 * Initializes the accessibility SDK for a context and then forces it to use its local
 * configuration, holding the class lock for both steps.
 */
package power.accessibility;

import android.content.Context;

import com.alterel.security.accessibilitysuper.util.AccessibilityInitUtil;

public class AccessibilityInitializer {
    public synchronized static void initSdk(Context context) {
        AccessibilityInitUtil.initSdk(context);
        AccessibilityInitUtil.setForcedUseLocalConfig(true);
    }
}
