package e.f.ad.reward.api;

/**
 * 激励视频广告加载过程中的事件通知
 */
public interface RewardAdLoadListener {

    /**
     * 当激励视频广告，加载完成时，被调用
     */
    void onLoaded(RewardAd ad);

    /**
     * 当激励视频广告，被缓存到本地时，被调用
     */
    void onCached(RewardAd ad);

    /**
     * 当激励视频广告，加载失败时，被调用
     */
    void onError(int errorCode, String errorMsg);
}
