/*
 * Finishes the stored router activity on any click; the clicked view is ignored, so every view
 * wired to it closes the screen.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import com.special.wifi.lib.antivirus.scan.network.ui.ActionRouterActivity;

public class FinishClickListener implements View.OnClickListener {
    public final ActionRouterActivity activity;

    public FinishClickListener(ActionRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
