/*
 * Receives playback events of a shown reward video; subclasses must handle close, show, click,
 * completion and errors, while onRewardVerify may keep its empty default.
 */
package e.f.ad.reward.api;

public abstract class RewardAdListener {

    public abstract void onAdClose();

    public abstract void onAdShow();

    public abstract void onAdClick();

    public abstract void onVideoComplete();

    /**
     * 默认空实现
     */
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    }

    /**
     * 激励视频播放错误的时候，收到错误码
     */
    public abstract void onAdError(int errorCode, String errorMsg);
}
