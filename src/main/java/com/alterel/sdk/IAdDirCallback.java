package com.alterel.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Hears a scan for ad folders.
 * Binder interface in the shape the AIDL compiler gives; the service runs in the app's own
 * process, so a binder always stands for the local object (there is no cross-process proxy).
 */
public interface IAdDirCallback extends IInterface {

    abstract class Stub extends Binder implements IAdDirCallback {
        private static final String DESCRIPTOR = "com.alterel.sdk.IAdDirCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAdDirCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IAdDirCallback ? (IAdDirCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onStartScan(int count) throws RemoteException;

    boolean onScanItem(String name, int index) throws RemoteException;

    void onFindAdDir(String name, String path) throws RemoteException;

    void onFindAdDirAndSize(String name, String path, long size) throws RemoteException;

    void onAdDirScanFinish() throws RemoteException;
}
