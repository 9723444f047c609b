package ad.callback2;

import android.app.Activity;

/**
 * 广告请求接口
 */
public interface AdRequester {

    /** 加载广告 */
    void loadAd(int posId, LoadListener loadListener);

    /** 预加载广告 */
    void preloadAd(int posId, LoadListener loadListener);

    /** 是否准备好 */
    boolean isReady(boolean preload);

    /** 展示广告 */
    void show(Activity activity, AdData adData, FullScreenAdListener fullScreenAdListener, DownloadCallback callback);

}
