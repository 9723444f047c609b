/*
 * Declares slot-keyed entry points to load, preload, check readiness of and show a full-screen ad;
 * the second show overload also takes a callback for app download progress.
 */
package ad.callback2;

import android.app.Activity;

public interface AdManager {

    /** 加载广告 */
    void loadAd(String slotId, int posId, LoadListener loadListener);

    /** 预加载广告 */
    void preloadAd(String slotId, int posId, LoadListener loadListener);

    /** 是否准备好 */
    boolean isReady(String slotId, boolean preload);

    /** 展示广告 */
    void showAd(Activity activity, AdData adData, FullScreenAdListener fullScreenAdListener);

    /** 展示广告 */
    void showAd(Activity activity, AdData adData, FullScreenAdListener fullScreenAdListener, DownloadCallback callback);
}
