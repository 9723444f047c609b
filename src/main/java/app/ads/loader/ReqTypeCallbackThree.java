/*
 * Adapts AdSource.Listener events from the mixed loader to the manager's LoadEventListener,
 * tagging each with the ad type given to loadAd.
 */
package app.ads.loader;

import app.ads.sdk.feed.base.request.source.AdSource;

public class ReqTypeCallbackThree implements AdSource.Listener{
    public final byte mAdType;

    public final AdLoaderManager manager;

    public ReqTypeCallbackThree(AdLoaderManager manager, byte adType) {
        this.manager = manager;
        this.mAdType = adType;
    }

    @Override
    public void onAdProgress(int code) {
        // The listener is read fresh per event and skipped when null; the progress code becomes
        // the failure's error code.
        if (AdLoaderManager.getListener(this.manager) != null) {
            AdLoaderManager.getListener(this.manager).onAdsFailed(this.mAdType, code);
        }
    }

    @Override
    public void onAdClosed() {
        // A close event is reported to the listener as loaded.
        if (AdLoaderManager.getListener(this.manager) != null) {
            AdLoaderManager.getListener(this.manager).onAdsLoaded(this.mAdType);
        }
    }
}
