/*
 * Runs after a loader reports a failure. It logs the failure and asks handleResult whether the
 * result still counts; if it does and the loader is not stopped, it resets the loader and moves to
 * the next source.
 */
package ad.loader;

import app.ads.sdk.debug.log.core.AdLog;

public class LoadFailTask implements Runnable {
    public final AdSlotLoader loader;
    public final String errorMsg;
    public final String posId;

    public LoadFailTask(AdSlotLoader adSlotLoader, String posId, String errorMsg) {
        this.loader = adSlotLoader;
        this.posId = posId;
        this.errorMsg = errorMsg;
    }

    public void run() {
        AdLog.info("CMCMADSDK", this.posId + " load fail :error" + this.errorMsg);
        // A false return from handleResult ends the task without resetting the loader.
        if (this.loader.handleResult(this.posId, false, this.errorMsg)) {
            if (AdSlotLoader.isStopped(this.loader)) {
                return;
            }
            AdSlotLoader.resetLoader(this.loader);
            AdSlotLoader.loadNext(this.loader);
        }
    }
}
