/*
 * Runnable posted by scheduleCallbacks that calls the helper's callback if one is set when it
 * runs; a null callback is skipped.
 */
package ad.identifier;

public class CallbackTask implements Runnable {
    public final AdvertisingIdHelper helper;

    public CallbackTask(AdvertisingIdHelper helper) {
        this.helper = helper;
    }

    public void run() {
        AdvertisingIdHelper.IdCallback idCallback = this.helper.callback;
        if (idCallback != null) {
            idCallback.onComplete();
        }
    }
}
