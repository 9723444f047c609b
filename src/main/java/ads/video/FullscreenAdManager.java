/*
 * Drives one fullscreen video ad request per show call: it notifies the caller, asks the SDK's
 * fullscreen manager to load, and passes a FullscreenLoadListener that later shows the ad and
 * starts a 3-second timeout. The public adShown flag is the state shared by the load listener,
 * show listener and timeout task, and they read and set it through the static helpers. setListener
 * preloads the same ad unit and reports to a LifecycleListener instead of a MenuCallback.
 */
package ads.video;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.ads.sdk.AdManager;
import app.ads.sdk.AdPosition;
import app.assistant.data.AdType;
import assistant.menu.api.LifecycleListener;
import assistant.menu.api.MenuCallback;
import assistant.menu.api.MenuController;

public class FullscreenAdManager implements MenuController {

    public boolean adShown = false;
    public String adUnitId;

    public FullscreenAdManager() {
        // The ad unit id is resolved once at construction, and every load, preload and readiness
        // check below uses this value.
        adUnitId = AdPosition.getFullscreenPosId();
    }

    @Override
    public void show(Activity activity, @NonNull MenuCallback listener, int posId) {
        // A null callback ends the call before onShow or any load is started.
        if (listener == null) return;
        listener.onShow();
        // load ad and show ad
        AdManager.getFullscreenManager().loadAd(adUnitId, 1, new FullscreenLoadListener(this, listener, posId, activity));
    }

    @Override
    public boolean isShowing() {
        // Asks the SDK whether an ad is ready for this unit, passing false as the second argument;
        // the adShown flag is not consulted.
        return AdManager.getFullscreenManager().isReady(adUnitId, false);
    }

    @Override
    public AdType getReporter() {
        return AdType.FULLSCREEN_VIDEO_AD;
    }

    @Override
    public void setListener(LifecycleListener listener) {
        AdManager.getFullscreenManager().preloadAd(adUnitId, 1, new FullscreenPreloadListener(this, listener));
    }

    public final void postTimeout(MenuCallback listener, int posId) {
        // 广告位展示结果回调时间
        new Handler().postDelayed(new FullscreenTimeoutTask(this, listener, posId), 3000L);
    }

    public static boolean isAdShown(FullscreenAdManager manager) {
        return manager.adShown;
    }

    public static boolean setAdShown(FullscreenAdManager manager, boolean adShown) {
        manager.adShown = adShown;
        return adShown;
    }

    public static void scheduleTimeout(FullscreenAdManager manager, MenuCallback listener, int posId) {
        manager.postTimeout(listener, posId);
    }
}
