/*
 * Click handler holding a ContainerOkDialog; each click is passed with its view to that dialog's
 * onNeutralClick.
 */
package app.wifi.dialog;

import android.view.View;

public class ContainerOkDialogOkListener implements View.OnClickListener {

    public final ContainerOkDialog dialog;

    public ContainerOkDialogOkListener(ContainerOkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }

}
