/*
 * Click handler holding a TitleCancelDialog; each click is passed with its view to that dialog's
 * onPositiveClick.
 */
package app.wifi.dialog;

import android.view.View;

public class TitleCancelDialogCancelListener implements View.OnClickListener {
    public final TitleCancelDialog dialog;

    public TitleCancelDialogCancelListener(TitleCancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onPositiveClick(v);
    }
}
