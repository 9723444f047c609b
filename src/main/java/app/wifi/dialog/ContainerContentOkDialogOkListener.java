/*
 * Click handler holding a ContainerContentOkDialog; each click goes, with the clicked view, to
 * that dialog's onNeutralClick.
 */
package app.wifi.dialog;

import android.view.View;

public class ContainerContentOkDialogOkListener implements View.OnClickListener {

    public final ContainerContentOkDialog dialog;

    public ContainerContentOkDialogOkListener(ContainerContentOkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }
}
