package ad.interstitial.request;

import app.screen.Logger2;

public class TimeoutTask implements Runnable {
    private final AdRequestTask task;

    public TimeoutTask(AdRequestTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        // A result has already arrived, so the timeout does nothing.
        if (task.isAdLoaded() || task.isAdFailed()) {
            return;
        }
        Logger2.log(task.getPlaceId() + ":" + task.getAdSource().getClass().getSimpleName() + " [loadInterstitialAd] time out:" + Thread.currentThread().getName());
        // Marking the task timed out makes a late onAdLoad ignored. handleError then wakes
        // the waiting task with 10010.
        task.setTimedOut(true);
        task.handleError(10010, "request time out");
    }
}
