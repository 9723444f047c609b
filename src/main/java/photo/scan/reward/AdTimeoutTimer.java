/*
 * Countdown used by RewardAdHelper as a load timeout: its ticks do nothing, and when it finishes
 * it hides the helper's view.
 */
package photo.scan.reward;

import android.os.CountDownTimer;

public class AdTimeoutTimer extends CountDownTimer {
    private final RewardAdHelper owner;

    public AdTimeoutTimer(RewardAdHelper helper, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = helper;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        RewardAdHelper.hideViewOf(owner);
    }
}
