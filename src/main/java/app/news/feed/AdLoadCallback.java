/*
 * Ad SDK load listener that passes the first returned ad to the NewsFeedController through
 * postAdReady. Empty results and errors produce no call to the controller.
 */
package app.news.feed;

import app.ads.sdk.request.listener.AdLoadListener;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;

import java.util.List;

/**
 * AdLoadCallback - 广告加载回调
 *
 */
public class AdLoadCallback extends AdLoadListener {
    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    public final NewsFeedController outer;  // 外部类引用

    // -------------------------------------------------------------------------
    // Constructor
    // -------------------------------------------------------------------------

    public AdLoadCallback(NewsFeedController outer) {
        this.outer = outer;
    }

    // -------------------------------------------------------------------------
    // Overrides / Implements
    // -------------------------------------------------------------------------

    @Override
    public void onSuccess(List<AdData> ads) {
        // A null or empty list is ignored, so postAdReady never receives a missing ad from here.
        if (ads == null || ads.size() == 0) return;

        // Only index 0 is used; any further ads in the list are dropped.
        AdData adModel = ads.get(0);
        outer.postAdReady(adModel);
    }

    /**
     * Load errors are swallowed, so the controller is never told a request failed.
     */
    @Override
    public void onError(AdError3 error) {
    }
}
