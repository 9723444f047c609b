/*
 * Click handler holding a TitleContentButtonsDialog; each click is passed, with the clicked view,
 * to that dialog's onNeutralClick.
 */
package app.wifi.dialog;

import android.view.View;

public class TitleContentButtonsDialogOkListener implements View.OnClickListener {

    public final TitleContentButtonsDialog dialog;

    public TitleContentButtonsDialogOkListener(TitleContentButtonsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }
}
