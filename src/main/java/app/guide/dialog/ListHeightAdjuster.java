/*
 * On each global layout of the controller's list, sets the list's height to its first child's
 * height, capped to a share of the screen.
 */
package app.guide.dialog;

import android.view.View;
import android.view.ViewTreeObserver;

import app.screen.DensityUtil;

import com.special.permission.dialog.MyAlertController;

public class ListHeightAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MyAlertController controller;

    public ListHeightAdjuster(MyAlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        // Index 0 is the first visible child. While the list has no children, nothing changes.
        View lastChild = MyAlertController.getListView(controller).getChildAt(0);
        if (lastChild != null) {
            int height = lastChild.getHeight();
            // The cap is 60% of screen height minus 140dp. For example, a 2000px screen at density
            // 3 gives 1200 - 420 = 780px, so a 900px child becomes 780.
            int maxHeight = (int) (DensityUtil.getScreenHeight(MyAlertController.getContext(controller)) * 0.6F
                - DensityUtil.dp2px(MyAlertController.getContext(controller), 140.0F));

            height = (height > maxHeight ? maxHeight : height);

            // Set height of the list view
            MyAlertController.setLayoutSize(MyAlertController.getListView(controller),
                -3, height);
        }
    }
}
