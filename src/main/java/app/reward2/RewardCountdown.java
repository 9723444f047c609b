/*
 * Five-second timeout for RewardAdController. Its ticks do nothing, and when time runs out it
 * hides the loading view, unless a load callback cancelled it first.
 */
package app.reward2;

import android.os.CountDownTimer;

public class RewardCountdown extends CountDownTimer {
    public final RewardAdController owner;

    public RewardCountdown(RewardAdController controller, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = controller;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        RewardAdController.hideViewFor(owner);
    }
}
