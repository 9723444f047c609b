package com.alterel.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Hears an app-cache scan.
 * Binder interface in the shape the AIDL compiler gives; the service runs in the app's own
 * process, so a binder always stands for the local object (there is no cross-process proxy).
 */
public interface ICacheCallback extends IInterface {

    abstract class Stub extends Binder implements ICacheCallback {
        private static final String DESCRIPTOR = "com.alterel.sdk.ICacheCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICacheCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICacheCallback ? (ICacheCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onStartScan(int count) throws RemoteException;

    boolean onScanItem(String name, int index) throws RemoteException;

    void onFindCacheItem(String name, String path, String item, boolean checked, String pkg, String desc) throws RemoteException;

    void onCacheScanFinish() throws RemoteException;
}
