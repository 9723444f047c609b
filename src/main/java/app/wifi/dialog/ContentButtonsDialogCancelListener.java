/*
 * Click handler holding a ContentButtonsDialog; each click is passed, with the clicked view, to
 * that dialog's onPositiveClick.
 */
package app.wifi.dialog;

import android.view.View;

public class ContentButtonsDialogCancelListener implements View.OnClickListener {

    public final ContentButtonsDialog dialog;

    public ContentButtonsDialogCancelListener(ContentButtonsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onPositiveClick(v);
    }
}
