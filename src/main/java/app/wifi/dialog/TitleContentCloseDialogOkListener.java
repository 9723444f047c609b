/*
 * Click handler holding a TitleContentCloseDialog; each click is passed, with the clicked view, to
 * that dialog's onNeutralClick.
 */
package app.wifi.dialog;

import android.view.View;

public class TitleContentCloseDialogOkListener implements View.OnClickListener {

    public final TitleContentCloseDialog dialog;

    public TitleContentCloseDialogOkListener(TitleContentCloseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }
}
