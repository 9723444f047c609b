/*
 * Closes an InterstitialActivity when its view is clicked, first reporting action 4 through
 * AdStats with the activity's ad data and position, so the close is recorded before finish runs.
 */
package ad.interstitial2;

import android.view.View;

import com.special.commerce.InterstitialActivity;

public class CloseClickListener implements View.OnClickListener {
    public final InterstitialActivity activity;

    public CloseClickListener(InterstitialActivity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public void onClick(View view) {
        AdStats.reportEvent(4, InterstitialActivity.getAdData(this.activity), InterstitialActivity.getAdPosition(this.activity));
        this.activity.finish();
    }
}
