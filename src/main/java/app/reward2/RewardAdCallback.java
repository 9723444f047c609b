/*
 * Reacts to a reward video once it is shown. It hides the loading view when the ad appears or
 * closes, reports show and click events with the scene 4 code, and turns ActiveToggle off on
 * close. It reaches RewardAdController through the load callback's controller field.
 */
package app.reward2;

import e.f.ad.reward.api.RewardAdListener;
import app.report2.IncentiveVideoReport;
import app.toggle.ActiveToggle;

public class RewardAdCallback extends RewardAdListener {
    public final RewardLoadCallback controller;

    public RewardAdCallback(RewardLoadCallback rewardLoadCallback) {
        controller = rewardLoadCallback;
    }

    @Override
    public void onAdShow() {
        hideView();
        IncentiveVideoReport.report((byte) 4, RewardAdController.getReportCode(controller.controller,4));
    }

    @Override
    public void onAdClick() {
        IncentiveVideoReport.report((byte) 5, RewardAdController.getReportCode(controller.controller,4));
    }

    @Override
    public void onAdError(int code, String message) {
    }

    @Override
    public void onAdClose() {
        hideView();
        ActiveToggle.INSTANCE.setActive(false);
    }

    @Override
    public void onVideoComplete() {
    }

    private void hideView() {
        RewardAdController.hideViewFor(controller.controller);
    }
}
