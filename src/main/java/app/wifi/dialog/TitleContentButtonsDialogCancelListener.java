/*
 * Click handler holding a TitleContentButtonsDialog; each click is passed, with the clicked view,
 * to that dialog's onPositiveClick.
 */
package app.wifi.dialog;

import android.view.View;

public class TitleContentButtonsDialogCancelListener implements View.OnClickListener {

    public final TitleContentButtonsDialog dialog;

    public TitleContentButtonsDialogCancelListener(TitleContentButtonsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onPositiveClick(v);
    }
}
