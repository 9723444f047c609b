package com.alterel.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Hears a scan of the installed apps' system caches.
 * Binder interface in the shape the AIDL compiler gives; the service runs in the app's own
 * process, so a binder always stands for the local object (there is no cross-process proxy).
 */
public interface ISystemCacheCallback extends IInterface {

    abstract class Stub extends Binder implements ISystemCacheCallback {
        private static final String DESCRIPTOR = "com.alterel.sdk.ISystemCacheCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISystemCacheCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISystemCacheCallback ? (ISystemCacheCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onStartScan(int count) throws RemoteException;

    boolean onScanItem(String name, int index) throws RemoteException;

    void onFindCacheItem(String label, String pkg, long size) throws RemoteException;

    void onCacheScanFinish() throws RemoteException;
}
