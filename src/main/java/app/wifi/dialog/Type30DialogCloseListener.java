/*
 * Click handler holding a ContentOkCloseDialog; each click is passed with its view to that
 * dialog's onNegativeClick.
 */
package app.wifi.dialog;

import android.view.View;

public class Type30DialogCloseListener implements View.OnClickListener {

    public final ContentOkCloseDialog dialog;

    public Type30DialogCloseListener(ContentOkCloseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNegativeClick(v);
    }
}
