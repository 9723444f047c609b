package com.alterel.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Hears the rule data update: the check's result (0 with the size and version of what is newer; 1 up to date; 3 no network; 4 failed), then the data's.
 * Binder interface in the shape the AIDL compiler gives; the service runs in the app's own
 * process, so a binder always stands for the local object (there is no cross-process proxy).
 */
public interface ICmSdkUpdateCallback extends IInterface {

    abstract class Stub extends Binder implements ICmSdkUpdateCallback {
        private static final String DESCRIPTOR = "com.alterel.sdk.ICmSdkUpdateCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICmSdkUpdateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICmSdkUpdateCallback ? (ICmSdkUpdateCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void FinishUpdateCheck(int result, long size, String version) throws RemoteException;

    void FinishUpdateData(int result) throws RemoteException;
}
