/*
 * After each global layout pass, caps the dialog's scroll view height at the smaller of its
 * content height and a limit derived from the window height; an empty scroll view is left alone.
 */
package app.accessibility.guide;

import android.view.View;
import android.view.ViewTreeObserver;

import com.alterel.security.accessibilitysuper.util.DimenUtils;
import com.alterel.security.accessibilitysuper.util.MyAlertController;

public class ScrollHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyAlertController controller;

    public ScrollHeightListener(MyAlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        final View childAt = controller.mScrollView.getChildAt(0);

        if (childAt != null) {
            int contentHeight = childAt.getHeight();
            // limit the scroll view to 60% of the window height minus 140dp
            int maxScrollHeight = (int) (0.6f * DimenUtils.getWindowHeight() - DimenUtils.dp2px(140.0f));
            // If the window is 2000 px and dp2px(140) gives 420, the cap is 1200 - 420 = 780, so
            // 1000 px of content is held to 780.
            int resultHeight = Math.min(maxScrollHeight, contentHeight);

            DimenUtils.updateLayout(controller.mScrollView, -3, resultHeight);
        }
    }
}
