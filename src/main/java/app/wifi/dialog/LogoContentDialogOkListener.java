/*
 * Click handler holding a LogoContentDialog; each click is passed with its view to that dialog's
 * onNeutralClick.
 */
package app.wifi.dialog;

import android.view.View;

public class LogoContentDialogOkListener implements View.OnClickListener {

    public final LogoContentDialog dialog;

    public LogoContentDialogOkListener(LogoContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }
}
