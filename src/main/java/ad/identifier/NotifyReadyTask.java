/*
 * Runnable that calls markReady on its helper; scheduleDelayedFetch posts it as the time limit for
 * a fetch.
 */
package ad.identifier;

public class NotifyReadyTask implements Runnable {
    public final AdvertisingIdHelper helper;

    public NotifyReadyTask(AdvertisingIdHelper helper) {
        this.helper = helper;
    }

    public void run() {
        AdvertisingIdHelper.notifyReady(this.helper);
    }
}
