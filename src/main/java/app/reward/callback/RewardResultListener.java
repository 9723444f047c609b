package app.reward.callback;

/**
 * 激励视频结果回调
 */

public interface RewardResultListener {

    /**
     * 激励视频关闭
     */
    void onFinish();

    /**
     * 流程失败
     * @param msg 失败的具体原因
     */
    void onFail(String msg);
}
