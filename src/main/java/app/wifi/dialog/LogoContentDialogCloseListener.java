/*
 * Click handler holding a LogoContentDialog; each click on the close view goes, with that view, to
 * onNegativeClick.
 */
package app.wifi.dialog;

import android.view.View;

public class LogoContentDialogCloseListener implements View.OnClickListener {

    public final LogoContentDialog dialog;

    public LogoContentDialogCloseListener(LogoContentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNegativeClick(v);
    }
}
