/*
 * Reacts to a displayed reward ad: hides the helper's view when the ad shows or closes, and
 * reports show and click events with the reward type mapped from 5.
 */
package photo.scan.reward;

import e.f.ad.reward.api.RewardAdListener;
import app.report2.IncentiveVideoReport;
import app.toggle.EnabledToggle;

public class RewardAdCallback extends RewardAdListener {
    private final RewardAdLoader loader;

    public RewardAdCallback(RewardAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdShow() {
        RewardAdHelper.hideViewOf(loader.helper);
        IncentiveVideoReport.report((byte) 4, RewardAdHelper.getRewardTypeOf(loader.helper, 5));
    }

    @Override
    public void onAdClose() {
        RewardAdHelper.hideViewOf(loader.helper);

        // Closing the ad also switches the shared EnabledToggle off.
        EnabledToggle.INSTANCE.setEnabled(false);
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onAdClick() {
        IncentiveVideoReport.report((byte) 5, RewardAdHelper.getRewardTypeOf(loader.helper, 5));
    }

    @Override
    public void onAdError(int errorCode, String message) {
    }
}
