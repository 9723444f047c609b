/*
 * Click listener that forwards every click to the dialog's onPositiveClick; PicTwoButtonHelpDialog
 * attaches it to its cancel button.
 */
package app.wifi.dialog;

import android.view.View;

public class FullDialogCancelListener implements View.OnClickListener {
    public final PicTwoButtonHelpDialog dialog;

    public FullDialogCancelListener(PicTwoButtonHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onPositiveClick(v);
    }
}
