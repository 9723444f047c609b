/*
 * Declares a loader that fetches one reward ad and reports its source byte.
 */
package e.f.ad.reward.api;

/**
 * 各平台激励视频广告加载器的接口。
 */
public interface RewardAdSourceLoader {

    void loadAd(boolean isAutoPlay, int func, RewardAdLoadListener listener);

    /**
     * 返回广告源类型
     */
    byte getAdSource();
}
