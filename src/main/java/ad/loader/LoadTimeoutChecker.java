/*
 * Repeating check, locked on the loader's pending list, for a load that has not produced a
 * callback.
 */
package ad.loader;

import app.ads.sdk.debug.log.core.AdLog;

public class LoadTimeoutChecker implements Runnable {
    public final AdSlotLoader loader;

    public LoadTimeoutChecker(AdSlotLoader adSlotLoader) {
        this.loader = adSlotLoader;
    }

    public void run() {
        synchronized (AdSlotLoader.getPendingAds(this.loader)) {
            // An empty pending list means no callback yet, so the checker reposts itself for 4000
            // ms later and resets the loader. Once the list is non-empty, it removes its own
            // queued posts and stops.
            if (AdSlotLoader.getPendingAds(this.loader).isEmpty()) {
                AdSlotLoader.getHandler(this.loader).postDelayed(this, 4000);
                AdLog.info("CMCMADSDK", "now load no callback , to issue next ");
                AdSlotLoader.resetLoader(this.loader);
            } else {
                AdLog.info("CMCMADSDK", "has callback,remove no callback task");
                AdSlotLoader.getHandler(this.loader).removeCallbacks(this);
            }
        }
    }
}
