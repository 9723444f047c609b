package infoc.sdk.core.impl.report;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The stats host's service as other processes of the app call it (what aidl makes of
 * interface IInfocService { void cacheData(String); void reportData(String); String getSessionId(); }).
 */
public interface IInfocService extends IInterface {

    void cacheData(String data) throws RemoteException;

    void reportData(String data) throws RemoteException;

    String getSessionId() throws RemoteException;

    abstract class Stub extends Binder implements IInfocService {
        private static final String DESCRIPTOR = "infoc.sdk.core.impl.report.IInfocService";
        static final int CACHE_DATA = IBinder.FIRST_CALL_TRANSACTION;
        static final int REPORT_DATA = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int GET_SESSION_ID = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInfocService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IInfocService ? (IInfocService) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case CACHE_DATA:
                    data.enforceInterface(DESCRIPTOR);
                    cacheData(data.readString());
                    reply.writeNoException();
                    return true;
                case REPORT_DATA:
                    data.enforceInterface(DESCRIPTOR);
                    reportData(data.readString());
                    reply.writeNoException();
                    return true;
                case GET_SESSION_ID:
                    data.enforceInterface(DESCRIPTOR);
                    String id = getSessionId();
                    reply.writeNoException();
                    reply.writeString(id);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IInfocService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private String call(int code, String arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (code != GET_SESSION_ID) {
                        data.writeString(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return code == GET_SESSION_ID ? reply.readString() : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cacheData(String data) throws RemoteException {
                call(CACHE_DATA, data);
            }

            @Override
            public void reportData(String data) throws RemoteException {
                call(REPORT_DATA, data);
            }

            @Override
            public String getSessionId() throws RemoteException {
                return call(GET_SESSION_ID, null);
            }
        }
    }
}
