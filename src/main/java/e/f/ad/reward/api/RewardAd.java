package e.f.ad.reward.api;

/**
 * 激励视频广告的基本接口。
 */
public interface RewardAd {

    /**
     * 获取广告的唯一标识符
     */
    String getAdId();

    /**
     * 获取广告的加载类型
     */
    int getAdType();

    /**
     * 判断该广告是否已就绪
     */
    boolean isReady();

    /**
     * 获取广告位 id
     */
    String getPosId();

    /**
     * 获取当前广告的交互类型
     */
    int getInteractionType();

    /**
     * 判断该广告当前是否可以播放
     *
     * @return true：可以播放；false：已被播放过或已超时
     */
    boolean canShow(boolean isFront);

    /**
     * 获取广告的平台编码
     */
    int getPlatformCode();

    /**
     * 获取广告的统计标志
     */
    String getStatsTag();

    /**
     * 获取广告来源
     */
    byte getAdSource();
}
