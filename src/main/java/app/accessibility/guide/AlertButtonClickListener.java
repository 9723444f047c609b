/*
 * Routes clicks from a dialog's positive, negative and neutral buttons: it sends a copy of the
 * message stored for the clicked button, then asks the controller's handler to dismiss the dialog
 * unless that button's auto-dismiss flag is off.
 */
package app.accessibility.guide;

import android.os.Message;
import android.view.View;

import com.alterel.security.accessibilitysuper.util.MyAlertController;

public class AlertButtonClickListener implements View.OnClickListener {
    public final MyAlertController controller;

    public AlertButtonClickListener(MyAlertController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Dismissal is the default, so a button with no stored message, or any other view, still
        // closes the dialog.
        boolean bDismiss = true;
        Message m = null;
        if (v == controller.mButtonPositive && controller.mButtonPositiveMessage != null) {
            // Message.obtain makes a copy, so the stored message stays reusable for later clicks
            // while sendToTarget consumes the copy.
            m = Message.obtain(controller.mButtonPositiveMessage);
            bDismiss = controller.mbAutoBtnPosDismiss;
        } else if (v == controller.mButtonNegative && controller.mButtonNegativeMessage != null) {
            m = Message.obtain(controller.mButtonNegativeMessage);
            bDismiss = controller.mbAutoBtnNegDismiss;
        } else if (v == controller.mButtonNeutral && controller.mButtonNeutralMessage != null) {
            m = Message.obtain(controller.mButtonNeutralMessage);
            bDismiss = controller.mbAutoBtnNeutDismiss;
        }
        if (m != null) {
            m.sendToTarget();
        }

        if (bDismiss) {
            // message 1 asks the handler to dismiss the dialog
            controller.mHandler.obtainMessage(1,
                    controller.mDialogInterface).sendToTarget();
        }
    }
}
