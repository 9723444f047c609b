package app.service.power;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.britenor.power.CMPolicyItem;

import java.util.List;

/**
 * Stand-in for the binder interface of a ROM's hidden power service ("cmx.power"), which enforces
 * per-app background policies. No such service runs here: asInterface finds none and answers
 * null, so callers see the feature absent.
 */
public interface IPowerService extends IInterface {
    String DESCRIPTOR = "app.service.power.IPowerService";

    void setPolicies(List<CMPolicyItem> policies) throws RemoteException;

    void setNetworkPolicyEnabled(int networkType, boolean enabled) throws RemoteException;

    void clearNetworkPolicy() throws RemoteException;

    abstract class Stub {
        public static IPowerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPowerService ? (IPowerService) local : null;
        }
    }
}
