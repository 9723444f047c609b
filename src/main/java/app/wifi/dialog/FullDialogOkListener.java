/*
 * Forwards clicks to PicTwoButtonHelpDialog.onNeutralClick; that dialog's bindListeners attaches
 * it to the ok button.
 */
package app.wifi.dialog;

import android.view.View;

public class FullDialogOkListener implements View.OnClickListener {
    public final PicTwoButtonHelpDialog dialog;

    public FullDialogOkListener(PicTwoButtonHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }
}
