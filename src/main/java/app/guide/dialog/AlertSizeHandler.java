package app.guide.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.special.permission.dialog.MyAlertController;
import com.special.permission.entrance.R;

/**
 * Class: AlertSizeHandler<br>
 * Description: <br>
 * This is used to adjust the height of the dialog window when a message arrives.
 */
public class AlertSizeHandler extends MyAlertController.AlertHandler {
    public final MyAlertController controller;

    public AlertSizeHandler(MyAlertController controller) {
        super(null);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // Resizes only a dialog that is still showing.
        Dialog dialog = (Dialog) MyAlertController.getDialogInterface(controller);
        // Do nothing if the dialog is no longer showing
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // obj must carry the Window to resize, and arg1 the maximum height in pixels.
        if (msg.obj == null) {
            return;
        }
        // The cast requires the controller's context to be an Activity.
        if (((Activity) MyAlertController.getContext(controller)).isFinishing()) {
            return;
        }
        Window win = (Window) msg.obj;
        View v = win.findViewById(R.id.parentPanel);
        if (v != null) {
            // Caps the height at arg1. For example, a panel 900 tall with arg1 600 gets 600, while
            // a panel 400 tall keeps its measured height.
            if (v.getHeight() > msg.arg1) {
                win.setLayout(v.getWidth(), msg.arg1);
            } else {
                win.setLayout(v.getWidth(), v.getMeasuredHeight());
            }
        }
    }
}
