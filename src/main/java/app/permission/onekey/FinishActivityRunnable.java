/*
 * Runnable that calls finishActivity() on the held guide activity, so closing it can be deferred
 * by posting.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.KPermissionGuideActivity;

public class FinishActivityRunnable implements Runnable {
    public final KPermissionGuideActivity activity;
    public FinishActivityRunnable(KPermissionGuideActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        this.activity.finishActivity();
    }
}
