/*
 * Adapts AdSource.Listener events from the newer-SDK loader to the manager's LoadEventListener,
 * tagging each with the ad type given to loadAd.
 */
package app.ads.loader;

import app.ads.sdk.feed.base.request.source.AdSource;

public class ReqTypeCallbackOne implements AdSource.Listener{
    public final byte mAdType;

    public final AdLoaderManager manager;

    public ReqTypeCallbackOne(AdLoaderManager manager, byte adType) {
        this.manager = manager;
        this.mAdType = adType;
    }

    @Override
    public void onAdProgress(int code) {
        // The listener is looked up on each event, so events are dropped while it is null; a
        // progress code is forwarded as a failure.
        if (AdLoaderManager.getListener(this.manager) != null) {
            AdLoaderManager.getListener(this.manager).onAdsFailed(this.mAdType, code);
        }
    }

    @Override
    public void onAdClosed() {
        // Closing is forwarded as a successful load.
        if (AdLoaderManager.getListener(this.manager) != null) {
            AdLoaderManager.getListener(this.manager).onAdsLoaded(this.mAdType);
        }
    }
}
