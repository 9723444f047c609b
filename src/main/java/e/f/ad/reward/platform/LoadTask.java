/*
 * Carries one load request onto the thread pool; run passes the stored auto-play flag, load type
 * and callback to the loader's doLoad on the worker thread.
 */
package e.f.ad.reward.platform;

import e.f.ad.reward.api.RewardAdLoadListener;

public class LoadTask implements Runnable {

    public final BaseRewardLoader loader;
    public final RewardAdLoadListener callback;
    public final boolean autoPlay;
    public final int loadType;

    public LoadTask(BaseRewardLoader loader, boolean autoPlay, int loadType, RewardAdLoadListener callback) {
        this.callback = callback;
        this.loader = loader;
        this.autoPlay = autoPlay;
        this.loadType = loadType;
    }

    @Override
    public void run() {
        this.loader.doLoad(this.autoPlay, this.loadType, this.callback);
    }
}
