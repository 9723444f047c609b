/*
 * Click handler holding a ContainerButtonsDialog; each click is passed, with the clicked view, to
 * that dialog's onPositiveClick.
 */
package app.wifi.dialog;

import android.view.View;

public class ContainerButtonsDialogCancelListener implements View.OnClickListener {

    public final ContainerButtonsDialog dialog;

    public ContainerButtonsDialogCancelListener(ContainerButtonsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onPositiveClick(v);
    }
}
