/*
 * Forwards clicks to PicHelpDialog.onNeutralClick; attached to the ok button by bindListeners.
 */
package app.wifi.dialog;

import android.view.View;

public class WithPicOkListener implements View.OnClickListener {
    public final PicHelpDialog dialog;

    public WithPicOkListener(PicHelpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }
}
