/*
 * Handles a tap on any of the dialog's three buttons. It finds the pressed button by comparing the
 * view with the controller's button references and sends a copy of that button's stored message.
 * Unless that button is set not to dismiss, it then posts message code 1, carrying the dialog
 * interface, to the controller's handler.
 */
package dialog.listener;

import android.os.Message;
import android.view.View;

import com.special.widgets.dialog.controller.AlertDialogController;

public class ButtonClickListener implements View.OnClickListener {
	public final AlertDialogController controller;

	public ButtonClickListener(AlertDialogController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		Message m = null;
		// Defaults to true, so a view that matches no button with a message still posts the
		// dismiss message.
		boolean shouldDismissDialog = true;
		if (v == AlertDialogController.getButton1(controller) && AlertDialogController.getButton1Message(controller) != null) {
			// Message.obtain copies the stored message, so the controller's template is not
			// consumed and can be sent again on a later tap.
			m = Message.obtain(AlertDialogController.getButton1Message(controller));
			shouldDismissDialog = AlertDialogController.isButton1Dismissing(controller);
		} else if (v == AlertDialogController.getButton2(controller) && AlertDialogController.getButton2Message(controller) != null) {
			m = Message.obtain(AlertDialogController.getButton2Message(controller));
			shouldDismissDialog = AlertDialogController.isButton2Dismissing(controller);
		} else if (v == AlertDialogController.getButton3(controller) && AlertDialogController.getButton3Message(controller) != null) {
			m = Message.obtain(AlertDialogController.getButton3Message(controller));
			shouldDismissDialog = AlertDialogController.isButton3Dismissing(controller);
		}
		if (m != null) {
			m.sendToTarget();
		}
		if (shouldDismissDialog) {
			AlertDialogController.getHandler(controller).obtainMessage(1, AlertDialogController.getDialogInterface(controller)).sendToTarget();
		}
	}
}
