package com.alterel.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Hears a scan for what uninstalled apps left behind.
 * Binder interface in the shape the AIDL compiler gives; the service runs in the app's own
 * process, so a binder always stands for the local object (there is no cross-process proxy).
 */
public interface IResidualCallback extends IInterface {

    abstract class Stub extends Binder implements IResidualCallback {
        private static final String DESCRIPTOR = "com.alterel.sdk.IResidualCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IResidualCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IResidualCallback ? (IResidualCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void onStartScan(int count) throws RemoteException;

    boolean onScanItem(String name, int index) throws RemoteException;

    void onFindResidualItem(String path, String name, boolean checked, String pkg) throws RemoteException;

    void onFindEmptyFloder(String path, long size, boolean checked, String desc) throws RemoteException;

    void onResidualScanFinish() throws RemoteException;
}
