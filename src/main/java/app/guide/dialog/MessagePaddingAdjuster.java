/*
 * Before the first draw, sets the top and bottom padding of a layout from the controller's message
 * line count. It then unregisters itself, so this happens once.
 */
package app.guide.dialog;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.screen.DensityUtil;

import com.special.permission.dialog.MyAlertController;

public class MessagePaddingAdjuster implements ViewTreeObserver.OnPreDrawListener {
    public final MyAlertController controller;
    public final LinearLayout layout;

    public MessagePaddingAdjuster(MyAlertController controller, LinearLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        int lineCount = MyAlertController.getMessageView(controller).getLineCount();
        int marginHeight = 0;
        // One line gets 18.5dp and three or more lines get 15dp. Two lines are centred in an 82dp
        // band: at density 2, an 80px message gets (164 - 80) / 2 = 42px.
        if (lineCount <= 1) {
            marginHeight = DensityUtil.dp2px(MyAlertController.getContext(controller), 19 - 0.5f);
        } else if (lineCount <= 2) {
            marginHeight = (DensityUtil.dp2px(MyAlertController.getContext(controller), 82)
                - MyAlertController.getMessageView(controller).getHeight()) / 2;
        } else {
            marginHeight = DensityUtil.dp2px(MyAlertController.getContext(controller), 15);
        }
        layout.setPadding(layout.getPaddingLeft(), marginHeight,
            layout.getPaddingRight(), marginHeight);
        // Unregistering from the message view's observer makes later draws skip this. Returning
        // true lets the pending draw go ahead.
        MyAlertController.getMessageView(controller).getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
