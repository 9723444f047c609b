/*
 * Callback for the accessibility open result: only when it reports opened does it move the one-key
 * controller on to its permission accessibility screen, using the context captured at
 * construction.
 */
package app.permission.onekey;

import android.content.Context;

import com.alterel.security.accessibilitysuper.accessibilityopen.AccessibilityFacadeActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;

public class AccessibilityOpenListener implements AccessibilityFacadeActivity.AccessibilityStateListener {
    public final OneKeyPermissionController controller;
    public final Context context;

    public AccessibilityOpenListener(OneKeyPermissionController oneKeyPermissionController, Context context) {
        this.controller = oneKeyPermissionController;
        this.context = context;
    }

    @Override
    public void onAccessibilityOpenState(boolean opened) {
        // A false result does nothing here, so the flow stays where it was.
        if (opened) {
            this.controller.startPermissionAccessibilityUI(this.context);
        }
    }
}
