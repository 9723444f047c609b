/*
 * Performs one advertising ID fetch on its own thread. It binds the ID service, blocks for the
 * binder, reads the ID and the opt-out flag, unbinds, then publishes the result. The helper is
 * marked ready whether or not binding succeeds.
 */
package ad.identifier;

import android.content.Context;
import android.text.TextUtils;

import com.special.base.application.BaseApplication;

public class FetchIdTask implements Runnable {
    public final AdvertisingIdHelper helper;

    public FetchIdTask(AdvertisingIdHelper helper) {
        this.helper = helper;
    }

    public void run() {
        String advertisingId = null;
        Context context = BaseApplication.getContext();
        AdServiceConnection adServiceConnection = AdvertisingIdHelper.connectToIdService(context);
        // A null connection comes from a missing Play Store, a refused bind or a
        // SecurityException; waiters are released with the ID still empty.
        if (adServiceConnection == null) {
            AdvertisingIdHelper.notifyReady(this.helper);
            return;
        }
        boolean limitAdTracking = false;
        try {
            AdvertisingIdService service = (AdvertisingIdService) AdvertisingIdHelper.asAdvertisingIdService(adServiceConnection.takeBinder());
            advertisingId = service.getId();
            // setOptOut(false) is sent as transaction 2, and its boolean reply is stored as
            // limitAdTracking.
            limitAdTracking = service.setOptOut(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (adServiceConnection != null) {
                try {
                    context.unbindService(adServiceConnection);
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        // Only a non-empty ID is stored and announced; a null or empty result leaves the earlier
        // values unchanged.
        if (!TextUtils.isEmpty(advertisingId)) {
            AdvertisingIdHelper.setAdvertisingId(this.helper, advertisingId);
            AdvertisingIdHelper.setLimitAdTracking(this.helper, limitAdTracking);
            AdvertisingIdHelper.scheduleCallbacksFor(this.helper);
        }
        AdvertisingIdHelper.notifyReady(this.helper);
    }
}
