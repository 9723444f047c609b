/*
 * Handler that resizes the dialog window when a message arrives with the Window in obj and a
 * height limit in arg1.
 */
package dialog.listener;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.special.widgets.R;
import com.special.widgets.dialog.controller.AlertDialogController;

public class DialogMessageHandler extends AlertDialogController.ControllerHandler {
	public final AlertDialogController controller;

	public DialogMessageHandler(AlertDialogController controller) {
		super(null);
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		final Dialog dialog = (Dialog) AlertDialogController.getDialogInterface(controller);
		// Nothing happens once the dialog is gone or hidden, or when obj is null.
		if (dialog != null && dialog.isShowing()) {
			if (msg.obj != null) {
				// Skips resizing while the owning activity is finishing.
				if (((Activity) AlertDialogController.getContext(controller)).isFinishing()) {
					return;
				}
				final Window window = (Window) msg.obj;
				View v = window.findViewById(R.id.parentPanel);
				if (v != null) {
					// The height is capped at arg1 and the width follows the panel. For example, a
					// 900 px parentPanel with arg1 600 gets height 600, while a 400 px panel keeps
					// its measured height.
					if (v.getHeight() > msg.arg1) {
						window.setLayout(v.getWidth(),msg.arg1);
					} else {
						window.setLayout(v.getWidth(),v.getMeasuredHeight());
					}
				}
			}
		}
	}
}
