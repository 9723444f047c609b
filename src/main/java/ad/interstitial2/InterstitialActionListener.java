/*
 * Reacts to user operations on the ad shown in an InterstitialActivity by updating its click
 * state, reporting through AdStats and finishing it. The activity's ad data, position and handler
 * are read through static InterstitialActivity accessors.
 */
package ad.interstitial2;

import android.view.View;

import com.special.base.application.BaseApplication;
import com.special.commerce.InterstitialActivity;

import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdOperatorListener;
import ad.sdk.core.config.request.common.util.DeviceStateUtils;

public class InterstitialActionListener implements AdOperatorListener {
    public final InterstitialActivity activity;

    public InterstitialActionListener(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    // Action 0 is a click on the ad, action 1 closes it; other actions are ignored.
    @Override
    public void onOperate(int action, View view, AdData adData) {
        // After a click the activity stays open only when the device is inactive or the activity
        // is paused; in that case pending message 1 is removed instead of finishing. A close
        // reports action 4 and finishes.
        if (action != 1) {
            if (action == 0) {
                InterstitialActivity.markClicked(this.activity);
                InterstitialActivity.recordClick(this.activity);
                AdStats.reportEvent(2, InterstitialActivity.getAdData(this.activity), InterstitialActivity.getAdPosition(this.activity));
                this.activity.onAdClicked();
                if (!DeviceStateUtils.isActive(BaseApplication.getContext()) || this.activity.isPaused()) {
                    InterstitialActivity.getHandler(this.activity).removeMessages(1);
                    return;
                }
            } else {
                return;
            }
        } else {
            AdStats.reportEvent(4, InterstitialActivity.getAdData(this.activity), InterstitialActivity.getAdPosition(this.activity));
        }
        this.activity.finish();
    }
}
