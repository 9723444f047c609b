/*
 * Click handler holding a ProgressCancelDialog; each click is passed with its view to that
 * dialog's onPositiveClick.
 */
package app.wifi.dialog;

import android.view.View;

public class Type3DialogCancelListener implements View.OnClickListener {

    public final ProgressCancelDialog dialog;

    public Type3DialogCancelListener(ProgressCancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onPositiveClick(v);
    }
}
