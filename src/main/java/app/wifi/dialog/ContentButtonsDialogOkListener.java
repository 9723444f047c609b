/*
 * Click handler holding a ContentButtonsDialog; each click is passed with its view to that
 * dialog's onNeutralClick.
 */
package app.wifi.dialog;

import android.view.View;

public class ContentButtonsDialogOkListener implements View.OnClickListener {

    public final ContentButtonsDialog dialog;

    public ContentButtonsDialogOkListener(ContentButtonsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }
}
