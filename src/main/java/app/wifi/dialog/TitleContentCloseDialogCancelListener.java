/*
 * Click handler holding a TitleContentCloseDialog; each click is passed, with the clicked view, to
 * that dialog's onPositiveClick.
 */
package app.wifi.dialog;

import android.view.View;

public class TitleContentCloseDialogCancelListener implements View.OnClickListener {

    public final TitleContentCloseDialog dialog;

    public TitleContentCloseDialogCancelListener(TitleContentCloseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onPositiveClick(v);
    }
}
