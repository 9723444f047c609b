/*
 * Click handler holding a ContentOkCloseDialog; each click goes with its view to onNeutralClick.
 */
package app.wifi.dialog;

import android.view.View;

public class Type30DialogOkListener implements View.OnClickListener {

    public final ContentOkCloseDialog dialog;

    public Type30DialogOkListener(ContentOkCloseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onNeutralClick(v);
    }
}
