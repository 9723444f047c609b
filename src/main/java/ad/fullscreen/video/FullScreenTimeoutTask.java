/*
 * Fires on the loader's handler after the delay. If the source has neither succeeded nor returned
 * a null response, it marks the loader timed out and reports error 10010 through handleError.
 */
package ad.fullscreen.video;

import app.ads.sdk.debug.log.core.AdLog;

public class FullScreenTimeoutTask implements Runnable {
    public final FullScreenLoader loader;

    public FullScreenTimeoutTask(FullScreenLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (!loader.success && !loader.nullResponse) {
            AdLog.debug("FullScreenAd", loader.placeId + ":" + loader.provider.getClass().getSimpleName() + " [loadFullScreenVideoAd] time out:" + Thread.currentThread().getName());
            loader.timedOut = true;
            loader.handleError(10010, "request time out");
        }
    }
}
