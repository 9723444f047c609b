/*
 * Forwards clicks to PicHelpDialog.onNegativeClick; that dialog's bindListeners attaches it to the
 * close button.
 */
package app.wifi.dialog;

import android.view.View;

public class WithPicCloseListener implements View.OnClickListener {
    public final PicHelpDialog dialog;

    public WithPicCloseListener(PicHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNegativeClick(v);
    }
}
