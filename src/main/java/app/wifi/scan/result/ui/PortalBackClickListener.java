/*
 * Click handler that routes the portal screen's back control into the activity's own
 * onBackPressed, so a tap takes the same path as the back key.
 */
package app.wifi.scan.result.ui;

import android.view.View;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

public class PortalBackClickListener implements View.OnClickListener {
    public final WifiSpeedTestPortalActivity activity;

    public PortalBackClickListener(WifiSpeedTestPortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
