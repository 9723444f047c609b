/*
 * Hides the portal's hint view while a finger is down and shows it again on release, unless the
 * activity reports the hint as hidden. It also forwards the press and the release to the activity.
 */
package app.wifi.scan.result.ui;

import android.view.MotionEvent;
import android.view.View;

import com.special.wifi.lib.antivirus.scan.network.ui.WifiSpeedTestPortalActivity;

/**
 * WiFi测速引导页触摸监听器
 */
public class PortalTouchListener implements View.OnTouchListener {

    public final WifiSpeedTestPortalActivity activity;

    public PortalTouchListener(WifiSpeedTestPortalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled. ACTION_MOVE and ACTION_CANCEL leave the hint
        // as it is and call neither activity hook.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!WifiSpeedTestPortalActivity.isHintHidden(activity)) {
                WifiSpeedTestPortalActivity.getHintView(activity).setVisibility(View.INVISIBLE);
            }
            WifiSpeedTestPortalActivity.onTouchPressed(activity);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!WifiSpeedTestPortalActivity.isHintHidden(activity)) {
                WifiSpeedTestPortalActivity.getHintView(activity).setVisibility(View.VISIBLE);
            }
            WifiSpeedTestPortalActivity.onTouchReleased(activity);
        }
        // Returning false leaves the event unconsumed, so the touched view still gets its own
        // touch handling.
        return false;
    }
}
