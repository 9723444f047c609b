/*
 * Handles clicks on the doze dialog's confirm button by sending the held activity to DozeHelper's
 * battery-optimization exemption request.
 */
package power.doze;

import android.app.Activity;
import android.view.View;

public final class BatteryOptClickListener implements View.OnClickListener {

    public final Activity activity;

    public BatteryOptClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DozeHelper.requestIgnoreBatteryOptimization(activity);
    }
}
