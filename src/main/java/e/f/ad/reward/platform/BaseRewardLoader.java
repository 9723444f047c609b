/*
 * Runs each platform load off the caller's thread: loadAd wraps its arguments in a LoadTask on the
 * shared fixed pool. doLoad, and any callback it fires directly, therefore run on a pool thread.
 */
package e.f.ad.reward.platform;

import app.ads.ThreadPools;
import e.f.ad.reward.api.RewardAdLoadListener;
import e.f.ad.reward.api.RewardAdSourceLoader;

/**
 * 激励视频广告加载器的基类，在线程池中执行各平台的具体加载。
 */
public abstract class BaseRewardLoader implements RewardAdSourceLoader {

    @Override
    public final void loadAd(boolean autoPlay, int loadType, RewardAdLoadListener callback) {
        ThreadPools.getFixedPool().execute(new LoadTask(this, autoPlay, loadType, callback));
    }

    /**
     * 各平台的具体加载逻辑，在线程池中执行
     */
    public abstract void doLoad(boolean autoPlay, int loadType, RewardAdLoadListener callback);
}
