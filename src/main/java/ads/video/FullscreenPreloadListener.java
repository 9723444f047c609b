/*
 * Handles the result of a fullscreen preload started by FullscreenAdManager.setListener: a cached
 * ad maps to onStop and a load error to onStart on the lifecycle listener.
 */
package ads.video;

import ad.callback2.AdData;
import ad.callback2.LoadListener;
import app.screen.Logger;
import assistant.menu.api.LifecycleListener;

public class FullscreenPreloadListener implements LoadListener {

    public final FullscreenAdManager manager;
    public final LifecycleListener listener;

    public FullscreenPreloadListener(FullscreenAdManager manager, LifecycleListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded(AdData ad) {

    }

    @Override
    public void onAdCached(AdData ad) {
        Logger.log("Desktop_assistant", "============= 激全屏视频预加载广告成功 =============");
        if (listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onError(int error, String errorMsg) {
        if (listener != null) {
            listener.onStart();
        }
    }
}
