/*
 * Opens the permission guide screen when run, passing the stored context and 1. The context must
 * be an Activity: run casts it, and any other Context throws ClassCastException.
 */
package app.accessibility.guide;

import android.app.Activity;
import android.content.Context;

import com.alterel.security.accessibilitysuper.ui.KPermissionGuideActivity;
import com.alterel.security.accessibilitysuper.util.ShortcutPermissionHelper;

public class PermissionGuideStarter implements Runnable {
    public final ShortcutPermissionHelper shortcutPermissionHelper;
    public final Context context;

    public PermissionGuideStarter(ShortcutPermissionHelper shortcutPermissionHelper,
                                  Context context) {

        this.shortcutPermissionHelper = shortcutPermissionHelper;
        this.context = context;
    }

    @Override
    public void run() {
        KPermissionGuideActivity.toStart((Activity)context, 1);
    }
}
