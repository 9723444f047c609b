/*
 * Wraps the unregistration of one shortcut-enable observer in a Runnable so it can run later; the
 * helper and observer captured at construction are passed unchanged to unregisterEnableObserver.
 */
package app.accessibility.guide;

import com.alterel.security.accessibilitysuper.util.ShortcutPermissionHelper;

public class EnableObserverRemover implements Runnable {
    public final ShortcutPermissionHelper shortcutPermissionHelper;
    public final ShortcutPermissionHelper.EnableObserver mIsShortcutEnableObserver;

    public EnableObserverRemover(ShortcutPermissionHelper shortcutPermissionHelper,
                                 ShortcutPermissionHelper.EnableObserver isShortcutEnableObserver) {
        this.shortcutPermissionHelper = shortcutPermissionHelper;
        mIsShortcutEnableObserver = isShortcutEnableObserver;
    }

    @Override
    public void run() {
        shortcutPermissionHelper.unregisterEnableObserver(mIsShortcutEnableObserver);
    }
}
