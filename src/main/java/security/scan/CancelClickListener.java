/*
 * ScanPanel attaches this to the mask view; its onClick does nothing, so a click there triggers no
 * action.
 */
package security.scan;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final ScanPanel panel;

    public CancelClickListener(ScanPanel scanPanel) {
        this.panel = scanPanel;
    }

    @Override
    public void onClick(View view) {
    }
}
