/*
 * Pre-draw listener that unregisters itself on its first callback and returns true so that frame
 * still draws. It keeps the guide activity, but only the stored view is used.
 */
package app.permission.onekey;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alterel.security.accessibilitysuper.ui.KPermissionGuideActivity;

/**
 * 首次预绘制时移除自身的监听
 */
public class ActivityPreDrawListener implements ViewTreeObserver.OnPreDrawListener{
    public final KPermissionGuideActivity activity;
    public final View view;

    public ActivityPreDrawListener(KPermissionGuideActivity activity, View view) {

        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        // Removal goes through the stored view's observer, so the listener must have been added to
        // that same view's ViewTreeObserver or it stays registered.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
