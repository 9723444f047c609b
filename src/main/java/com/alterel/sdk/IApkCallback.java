package com.alterel.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Hears a scan for APK files.
 * Binder interface in the shape the AIDL compiler gives; the service runs in the app's own
 * process, so a binder always stands for the local object (there is no cross-process proxy).
 */
public interface IApkCallback extends IInterface {

    abstract class Stub extends Binder implements IApkCallback {
        private static final String DESCRIPTOR = "com.alterel.sdk.IApkCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IApkCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IApkCallback ? (IApkCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onStartScan(int count) throws RemoteException;

    void onFile(String name, String path, long size) throws RemoteException;

    void onApkScanFinish() throws RemoteException;
}
