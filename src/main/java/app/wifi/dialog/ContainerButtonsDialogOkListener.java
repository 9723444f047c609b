/*
 * Click handler holding a ContainerButtonsDialog; each click is passed with its view to that
 * dialog's onNeutralClick.
 */
package app.wifi.dialog;

import android.view.View;

public class ContainerButtonsDialogOkListener implements View.OnClickListener {

    public final ContainerButtonsDialog dialog;

    public ContainerButtonsDialogOkListener(ContainerButtonsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }
}
