/*
 * Handles a successful load once handleResult accepts it and the loader is not stopped. When a
 * refresh is due, it marks the loader loaded and schedules the next load; otherwise it moves
 * straight to the next source.
 */
package ad.loader;

import app.ads.sdk.debug.log.core.AdLog;

public class LoadSuccessTask implements Runnable {
    public final AdSlotLoader loader;
    public final String posId;

    public LoadSuccessTask(AdSlotLoader adSlotLoader, String posId) {
        this.loader = adSlotLoader;
        this.posId = posId;
    }

    public void run() {
        AdLog.info("CMCMADSDK", this.posId + " load success");
        if (!this.loader.handleResult(this.posId, true, null)) {
            return;
        }
        if (AdSlotLoader.isStopped(this.loader)) {
            return;
        }
        if (AdSlotLoader.shouldRefresh(this.loader)) {
            AdSlotLoader.setLoaded(this.loader, true);
            AdSlotLoader.scheduleNextLoad(this.loader);
        } else {
            AdSlotLoader.loadNext(this.loader);
        }
    }
}
