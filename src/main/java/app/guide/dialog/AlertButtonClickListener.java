/*
 * Handles a click on one of a MyAlertController's three buttons. A view that matches a button with
 * a stored message sends a copy of that message. Then, unless that button's dismissing flag is
 * false, it posts a what-1 message carrying the dialog interface to the controller's handler.
 */
package app.guide.dialog;

import android.os.Message;
import android.view.View;

import com.special.permission.dialog.MyAlertController;

/**
 * Class: AlertButtonClickListener<br>
 * Description: <br>
 * This class is to respond to buttons in alerts. When a button is clicked, its
 * message is sent and the dialog may be dismissed.
 */
public class AlertButtonClickListener implements View.OnClickListener {
    public final MyAlertController controller;

    public AlertButtonClickListener(MyAlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Message m = null;
        // willDismiss starts true. A click on a view that matches no button, or on a button with
        // no message, still posts the handler message below.
        boolean willDismiss = true;
        if (v == MyAlertController.getFirstButton(controller)
            && MyAlertController.getFirstButtonMessage(controller) != null) {
            // Message.obtain(Message) makes a copy, so the stored message survives being sent and
            // recycled, and the button can fire again on a later click.
            m = Message.obtain(MyAlertController.getFirstButtonMessage(controller));
            willDismiss = MyAlertController.isFirstButtonDismissing(controller);
        } else if (v == MyAlertController.getSecondButton(controller)
            && MyAlertController.getSecondButtonMessage(controller) != null) {
            m = Message.obtain(MyAlertController.getSecondButtonMessage(controller));
            willDismiss = MyAlertController.isSecondButtonDismissing(controller);
        } else if (v == MyAlertController.getThirdButton(controller)
            && MyAlertController.getThirdButtonMessage(controller) != null) {
            m = Message.obtain(MyAlertController.getThirdButtonMessage(controller));
            willDismiss = MyAlertController.isThirdButtonDismissing(controller);
        }

        if (m != null) {
            m.sendToTarget();
        }

        if (willDismiss) {
            MyAlertController.getHandler(controller).obtainMessage(1,
                MyAlertController.getDialogInterface(controller)).sendToTarget();
        }
    }
}
