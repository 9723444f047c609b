/*
 * Handles clicks on the download alert's buttons by matching the clicked view against the
 * controller's positive, negative and neutral buttons. For a match that has a stored message, it
 * sends a copy of that message and takes that button's dismiss flag. If dismissal applies, it then
 * posts message 1 carrying the dialog to the controller's handler.
 */
package ad.download.dialog;

import android.os.Message;
import android.view.View;

import com.cmcm.ad.download.DownloadAlertController;

public class DialogButtonListener implements View.OnClickListener {
  public final DownloadAlertController controller;

  public DialogButtonListener(DownloadAlertController controller) {
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    Message message = null;
    // Starts true, so a button with no stored message, or an unmatched view, still dismisses the
    // dialog.
    boolean dismiss = true;
    if ((v == DownloadAlertController.getPositiveButton(controller)) && (DownloadAlertController.getPositiveMessage(controller) != null)) {
      // Message.obtain(Message) makes a copy, so the stored message stays available for later
      // clicks after sendToTarget consumes the copy.
      message = Message.obtain(DownloadAlertController.getPositiveMessage(controller));
      dismiss = DownloadAlertController.dismissOnPositive(controller);
    } else if ((v == DownloadAlertController.getNegativeButton(controller)) && (DownloadAlertController.getNegativeMessage(controller) != null)) {
      message = Message.obtain(DownloadAlertController.getNegativeMessage(controller));
      dismiss = DownloadAlertController.dismissOnNegative(controller);
    } else if ((v == DownloadAlertController.getNeutralButton(controller)) && (DownloadAlertController.getNeutralMessage(controller) != null)) {
      message = Message.obtain(DownloadAlertController.getNeutralMessage(controller));
      dismiss = DownloadAlertController.dismissOnNeutral(controller);
    }
    if (message != null) {
      message.sendToTarget();
    }

    if (dismiss) {
      DownloadAlertController.getHandler(controller).obtainMessage(1, DownloadAlertController.getDialog(controller)).sendToTarget();
    }
  }
}
