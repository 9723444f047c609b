package com.alterel.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The clean service's interface (CleanService binds KSCleanerImpl): scans report to the callbacks, the update runs against the update server.
 * Binder interface in the shape the AIDL compiler gives; the service runs in the app's own
 * process, so a binder always stands for the local object (there is no cross-process proxy).
 */
public interface IKSCleaner extends IInterface {

    abstract class Stub extends Binder implements IKSCleaner {
        private static final String DESCRIPTOR = "com.alterel.sdk.IKSCleaner";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IKSCleaner asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IKSCleaner ? (IKSCleaner) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void init(String language, String country) throws RemoteException;

    void scanResidual(int type, IResidualCallback callback) throws RemoteException;

    void scanSystemCache(ISystemCacheCallback callback) throws RemoteException;

    void scanApk(IApkCallback callback) throws RemoteException;

    void scanAdDir(IAdDirCallback callback) throws RemoteException;

    void scanCache(int type, ICacheCallback callback) throws RemoteException;

    void startUpdateCheck(ICmSdkUpdateCallback callback) throws RemoteException;

    void startUpdateData() throws RemoteException;

    long pathCalcSize(String path) throws RemoteException;
}
