/*
 * Resizes a dialog window on receiving a message whose obj is the Window and whose arg1 is the
 * maximum height: the window takes its panel's width and the panel height, capped at that maximum.
 */
package app.accessibility.guide;

import android.os.Message;
import android.view.View;
import android.view.Window;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.util.MyAlertController;

public class WindowSizeHandler extends MyAlertController.LayoutHandler {
    public final MyAlertController controller;

    public WindowSizeHandler(MyAlertController controller) {
        super(null);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message message) {
        // Messages without a window, and windows lacking the parent panel, are ignored.
        if (message.obj != null) {
            Window window = (Window)message.obj;
            View mParentPanel = window.findViewById(R.id.parentPanel);
            if (mParentPanel != null) {
                int contentHight = mParentPanel.getHeight();
                int maxHeight = message.arg1;
                // For example, a 900 px panel with arg1 800 gives an 800 px window, while a 600 px
                // panel uses its measured height instead.
                if (contentHight > maxHeight) {
                    window.setLayout(mParentPanel.getWidth(), maxHeight);
                } else {
                    window.setLayout(mParentPanel.getWidth(), mParentPanel.getMeasuredHeight());
                }
            }
        }
    }
}
