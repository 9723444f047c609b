/*
 * Adapts AdSource.Listener events from the feed loader to the manager's LoadEventListener, tagging
 * each with the ad type given to loadAd.
 */
package app.ads.loader;

import app.ads.sdk.feed.base.request.source.AdSource;

public class ReqTypeCallbackTwo implements AdSource.Listener{
    public final byte mAdType;

    public final AdLoaderManager manager;

    public ReqTypeCallbackTwo(AdLoaderManager manager, byte adType) {
        this.manager = manager;
        this.mAdType = adType;
    }

    @Override
    public void onAdProgress(int code) {
        // Reads the current listener each time and drops the event if none is set; the code is
        // passed on as a failure.
        if (AdLoaderManager.getListener(this.manager) != null) {
            AdLoaderManager.getListener(this.manager).onAdsFailed(this.mAdType, code);
        }
    }

    @Override
    public void onAdClosed() {
        // A close event is passed on as a successful load.
        if (AdLoaderManager.getListener(this.manager) != null) {
            AdLoaderManager.getListener(this.manager).onAdsLoaded(this.mAdType);
        }
    }
}
