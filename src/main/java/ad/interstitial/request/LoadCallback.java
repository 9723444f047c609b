/*
 * Listener given to one source for one AdRequestTask. It records the outcome in the task's flags,
 * posts the result to the handler unless the task has timed out, and then wakes the thread waiting
 * in call.
 */
package ad.interstitial.request;

import ad.interstitial.api.IInterstitialAd;
import ad.interstitial.api.IInterstitialLoadListener;

public class LoadCallback implements IInterstitialLoadListener {
    private final AdRequestTask task;

    public LoadCallback(AdRequestTask task) {
        this.task = task;
    }

    public AdRequestTask getTask() {
        return task;
    }

    @Override
    public void onAdLoad(IInterstitialAd ad) {
        // After a timeout, timedOut is already true: a late ad counts as not loaded and is
        // never posted.
        if (task.isTimedOut()) {
            task.setAdLoaded(false);
        } else {
            task.setAdLoaded(true);
        }

        // A null ad counts as a failure and is posted only for the last source; a null from source
        // 1 of 3 posts nothing, and the runner tries source 2.
        if (ad == null) {
            task.setAdLoaded(false);
            task.setAdFailed(true);
        }

        if (!task.isTimedOut()) {
            if (task.getCallback() != null && (ad != null || task.isLastSource())) {
                task.getHandler().post(new AdResultTask(this, ad));
            }
        }

        // This notify comes after every flag is set, so the woken call sees the final state.
        synchronized (task.getLock()) {
            task.getLock().notify();
        }
    }

    @Override
    public void onError(int code, String message) {
        // The flags are set before handleError notifies, so the waiting call leaves its loop.
        task.setAdLoaded(false);
        task.setAdFailed(true);
        task.handleError(code, message);
    }
}
