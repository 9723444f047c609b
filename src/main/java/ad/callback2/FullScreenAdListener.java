package ad.callback2;

/** 全屏广告回调 */
public interface FullScreenAdListener {

    /** 全屏广告展示 */
    void onAdShow();

    /** 全屏广告点击 */
    void onAdVideoBarClick();

    /** 全屏广告点击跳过 */
    void onSkippedVideo();

    /** 全屏广告关闭 */
    void onAdClose();

    /** 全屏广告视频播放完成 */
    void onVideoComplete();

    /** 广告回调错误 */
    void onAdError(int code, String msg);
}
