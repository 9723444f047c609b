/*
 * Fetches the device's advertising ID from the Google Play services ID service and lets callers
 * block until a result or a time limit is reached. On first need, getAdvertisingId starts a
 * FetchIdTask thread and a 500 ms NotifyReadyTask. FetchIdTask binds the service through
 * bindIdService, reads the ID over Binder transactions, stores it with the static setters and
 * posts CallbackTask. Whichever of the fetch or the timer finishes first calls markReady, which
 * sets ready and wakes threads waiting on the interned "AdvertisingIdHelper" string.
 */
package ad.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import core.task.AdTaskExecutor;

public class AdvertisingIdHelper {
    public static AdvertisingIdHelper instance = null;
    /**
     * Stays the empty string until a fetch returns a non-empty ID, so a caller released by the
     * timer can receive it empty.
     */
    public String advertisingId = "";
    /**
     * Run on AdTaskExecutor through CallbackTask, and only after a non-empty ID has been stored.
     */
    public IdCallback callback;
    /**
     * Set under the string lock so that only the first caller that finds ready false starts a
     * fetch and the timer.
     */
    public boolean fetching = false;
    public boolean limitAdTracking = false;
    /**
     * Set by markReady; once it is true, getAdvertisingId returns without taking the lock.
     */
    public boolean ready = false;

    public interface IdCallback {
        void onComplete();
    }

    /**
     * Used when the binder has no matching local interface. Each call writes the service's
     * interface token, sends a transaction code, reads the reply and recycles both parcels in the
     * finally block.
     */
    private static class IdServiceProxy implements AdvertisingIdService {
        public IBinder binder;

        public IdServiceProxy(IBinder binder) {
            this.binder = binder;
        }

        public IBinder asBinder() {
            return this.binder;
        }

        /**
         * Transaction 2 sends the flag as the int 1 or 0 and treats a non-zero reply int as true;
         * a SecurityException is printed and the call returns false.
         */
        public boolean setOptOut(boolean value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean result = false;
            try {
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    data.writeInt(value ? 1 : 0);
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            } finally {
                reply.recycle();
                data.recycle();
            }
            return result;
        }

        /**
         * Transaction 1 takes no arguments; readException rethrows a remote failure before the
         * reply string is read.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.binder.transact(1, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public static void notifyReady(AdvertisingIdHelper advertisingIdHelper) {
        advertisingIdHelper.markReady();
    }

    /**
     * The interned literal "AdvertisingIdHelper" is the monitor, so this pairs with the wait in
     * getAdvertisingId; any code that synchronizes on the same literal shares this lock.
     */
    public final void markReady() {
        try {
            synchronized ("AdvertisingIdHelper") {
                this.ready = true;
                "AdvertisingIdHelper".notifyAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the package manager resolves "com.android.vending". If the package is
     * missing, getPackageInfo throws NameNotFoundException, which is printed and mapped to false.
     */
    public static boolean isPlayStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Synchronized on the class, which is a different lock from the string lock that guards the ID
     * state.
     */
    public static synchronized AdvertisingIdHelper getInstance() {
        if (instance == null) {
            instance = new AdvertisingIdHelper();
        }
        return instance;
    }

    public static void scheduleCallbacksFor(AdvertisingIdHelper advertisingIdHelper) {
        advertisingIdHelper.scheduleCallbacks();
    }

    /**
     * The callback runs asynchronously on AdTaskExecutor, not on the fetch thread.
     */
    public final void scheduleCallbacks() {
        AdTaskExecutor.execute(new CallbackTask(this));
    }

    // Marks the helper ready after 500 ms even if the fetch thread has not finished
    public final void scheduleDelayedFetch() {
        AdTaskExecutor.executeDelayed(new NotifyReadyTask(this), 500L);
    }

    /**
     * Static setters used by FetchIdTask; each returns the value it stored.
     */
    public static String setAdvertisingId(AdvertisingIdHelper advertisingIdHelper, String advertisingId) {
        advertisingIdHelper.advertisingId = advertisingId;
        return advertisingId;
    }

    public static boolean setLimitAdTracking(AdvertisingIdHelper advertisingIdHelper, boolean limitAdTracking) {
        advertisingIdHelper.limitAdTracking = limitAdTracking;
        return limitAdTracking;
    }

    public String getAdvertisingId() {
        // The check is repeated inside the lock so that a markReady that happens between the two
        // reads is not followed by a wait.
        if (!this.ready) {
            synchronized ("AdvertisingIdHelper") {
                if (!this.ready) {
                    // Once fetching is true, later callers only wait; they do not start another
                    // fetch.
                    if (!this.fetching) {
                        this.fetching = true;
                        // The fetch thread and the 500 ms timer race, and either one can release
                        // the waiters.
                        startFetchThread();
                        scheduleDelayedFetch();
                    }
                    // Waits on the shared lock until markReady() is called
                    if (!AdTaskExecutor.isInitialized()) {
                        // Reached only when AdTaskExecutor reports it is not initialized; when it
                        // is initialized, the call returns the current ID, which may be empty,
                        // without waiting.
                        try {
                            "AdvertisingIdHelper".wait();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return this.advertisingId;
    }

    /**
     * FetchIdTask runs on a new plain thread, and it blocks in takeBinder until the service
     * connects.
     */
    public void startFetchThread() {
        new Thread(new FetchIdTask(this)).start();
    }

    /**
     * Returns null when the Play Store package is absent, when bindService returns false, or on a
     * SecurityException; otherwise the caller receives the bound connection and unbinds it.
     */
    public static AdServiceConnection bindIdService(Context context) {
        if (!isPlayStoreInstalled(context)) {
            return null;
        }
        try {
            AdServiceConnection adServiceConnection = new AdServiceConnection();
            // Setting the package limits the bind to the Google Play services package.
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            if (context.bindService(intent, adServiceConnection, Context.BIND_AUTO_CREATE)) {
                return adServiceConnection;
            }
            return null;
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null binder gives null. An in-process AdvertisingIdService returned by queryLocalInterface
     * is used directly; any other binder is wrapped in IdServiceProxy.
     */
    public static IInterface asAdvertisingIdService(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localService = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (localService == null || !(localService instanceof AdvertisingIdService)) {
            return new IdServiceProxy(binder);
        }
        return localService;
    }

    /**
     * Alias for bindIdService, used by FetchIdTask.
     */
    public static AdServiceConnection connectToIdService(Context context) {
        return bindIdService(context);
    }
}
