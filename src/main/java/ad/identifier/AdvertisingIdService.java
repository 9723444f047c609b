/*
 * Declares the two calls FetchIdTask makes on the ID service, whether the service is local or
 * reached through IdServiceProxy.
 */
package ad.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean setOptOut(boolean value) throws RemoteException;
}
