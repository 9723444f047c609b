package e.f.ad.reward.api;

/**
 * 按指定 id 加载激励视频广告的加载器。
 */
public interface RewardAdIdLoader {

    /**
     * 按指定 id 加载激励视频广告
     */
    void loadAdWithId(boolean isAutoPlay, int func, String id, RewardAdLoadListener listener);
}
