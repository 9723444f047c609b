/*
 * Tries each ad source of a FullScreenVideoAdHelper in list order on a background thread, running
 * one FullScreenLoader at a time and blocking on its result. The loop stops at the first loader
 * returning true. Because the last source's loader returns true whenever its call() completes, a
 * run that reaches it ends there. An empty source list ends with no callback to the listener at
 * all.
 */
package ad.fullscreen.video;

import app.ads.ThreadPools;
import ad.callback2.AdLoader;
import ad.callback2.LoadListener;
import app.ads.sdk.debug.log.core.AdLog;

import java.util.concurrent.Future;

public class FullScreenLoadTask implements Runnable {
    public final FullScreenVideoAdHelper manager;
    public final boolean preload;
    public final int timeout;
    public final LoadListener listener;

    public FullScreenLoadTask(FullScreenVideoAdHelper manager, boolean preload, int timeout, LoadListener listener) {
        this.manager = manager;
        this.preload = preload;
        this.timeout = timeout;
        this.listener = listener;
    }

    @Override
    public void run() {
        int size = manager.adSources.size();
        for (int index = 0; index < size; index++) {
            AdLoader provider = manager.adSources.get(index);
            try {
                AdLog.debug("FullScreenAd", manager.placeId + ": use " + provider.getClass().getSimpleName() + " load full screen video ad ");

                // Marks the previous source's loader cancelled, so a cached-ad callback it posts
                // later is no longer forwarded to the listener.
                manager.cancel();

                manager.loader = new FullScreenLoader(index == size - 1, provider, manager.placeId, preload, timeout, listener, manager.handler);
                Future<Boolean> results = ThreadPools.getCachedPool().submit(manager.loader);
                boolean success = results.get();
                if (success) {
                    break;
                }
            } catch (Exception e) {
                // Any exception, including one thrown while waiting on the loader's future, is
                // logged and the loop moves on to the next source.
                e.printStackTrace();
                AdLog.debug("FullScreenAd", manager.placeId + ":" + provider.getClass().getSimpleName() + " request full screen video ad occur exception, message is " + e.toString());
            }
        }

        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        AdLog.debug("FullScreenAd", manager.placeId + ": FullScreenVideoAdThreadPoolHelper [loadFullScreenVideoAd] finish");
    }
}
