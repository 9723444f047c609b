/*
 * Receives the result of a fullscreen load started by FullscreenAdManager.show. On success it
 * resets the shared shown flag, arms the timeout and asks the SDK to show the ad through a
 * FullscreenShowListener. On a load error it passes the code on to the caller and files a report.
 */
package ads.video;

import android.app.Activity;

import app.ads.sdk.AdManager;
import ad.callback2.AdData;
import ad.callback2.LoadListener;
import assistant.report.VideoAdShowReport;
import assistant.menu.api.MenuCallback;

public class FullscreenLoadListener implements LoadListener {

    public final FullscreenAdManager manager;
    public final MenuCallback listener;
    public final int posId;
    public final Activity activity;

    public FullscreenLoadListener(FullscreenAdManager manager, MenuCallback listener, int posId, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.posId = posId;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdData ad) {
        if (listener != null) {
            listener.onProgress(ad.getAdSource());
        }
        // The flag is cleared before the timeout is posted; a later show or show-error callback
        // sets it back to true, which silences the timeout task three seconds later.
        FullscreenAdManager.setAdShown(manager, false);
        FullscreenAdManager.scheduleTimeout(manager, listener, posId);
        // show ad
        AdManager.getFullscreenManager().showAd(activity, ad, new FullscreenShowListener(this, ad));
    }

    @Override
    public void onAdCached(AdData ad) {
    }

    @Override
    public void onError(int error, String errorMsg) {
        // The failure report is filed only when a callback exists.
        if (listener != null) {
            listener.onResult(error, errorMsg);
            VideoAdShowReport.report(manager.getReporter(), 7, error, 0, posId);
        }
    }
}
