/*
 * Process-wide registry keyed by scan type that stores CachedData, a per-type blocked flag, and
 * queues of one-shot listeners. setValue stores the data, clears the block and drains that type's
 * queue, notifying each waiting listener once with the new data. addListener queues a listener
 * and, unless the type is blocked, also calls it at once with whatever value is stored. Each
 * SparseArray is locked on itself, and each listener list on itself.
 */
package app.cache2;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class DataCache {

    public final SparseArray<CachedData>   values    = new SparseArray<CachedData>();
    public final SparseArray<Boolean>      blocked   = new SparseArray<Boolean>();
    public final SparseArray<List<Listener>> listeners = new SparseArray<List<Listener>>();

    public static DataCache instance;

    public static DataCache getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache();
                }
            }
        }
        return instance;
    }

    /**
     * True only when data exists for the type and its own isLoaded check passes; unlike getValue,
     * the blocked flag is not consulted.
     */
    public boolean isReady(int scanType) {
        CachedData cd;
        synchronized (values) {
            cd = values.get(scanType);
        }
        return (cd != null && cd.isLoaded());
    }

    public boolean isBlocked(int scanType) {
        Boolean b;
        synchronized (blocked) {
            b = blocked.get(scanType);
        }
        return (b != null && b);
    }

    /**
     * Returns null when the type is blocked, has no entry, or its data is not loaded, so any
     * non-null result has passed isLoaded.
     */
    public CachedData getValue(int scanType) {
        if (isBlocked(scanType)) {
            return null;
        }
        CachedData cd;
        synchronized (values) {
            cd = values.get(scanType);
        }
        return (cd != null && cd.isLoaded() ? cd : null);
    }

    public void setValue(int scanType, CachedData cd) {
        if (cd == null) {
            return;
        }
        synchronized (values) {
            values.put(scanType, cd);
        }
        setBlocked(scanType, false);
        List<Listener> ll;
        synchronized (listeners) {
            ll = listeners.get(scanType);
        }
        if (ll != null) {
            // Listeners are copied out and the list is cleared under its lock, then called outside
            // it, so each queued listener is notified once and must register again for later
            // updates.
            List<Listener> list = new ArrayList<Listener>();
            synchronized (ll) {
                list.addAll(ll);
                ll.clear();
            }
            for (Listener l : list) {
                l.onDataUpdate(cd);
            }
        }
    }

    public void setBlocked(int scanType, boolean block) {
        synchronized (blocked) {
            blocked.put(scanType, block);
        }
    }

    public void addListener(int scanType, Listener l) {
        List<Listener> ll;
        synchronized (listeners) {
            int idx = listeners.indexOfKey(scanType);
            if (idx >= 0) {
                ll = listeners.get(scanType);
            } else {
                ll = new ArrayList<Listener>();
                listeners.put(scanType, ll);
            }
        }
        if (ll != null) {
            synchronized (ll) {
                ll.add(l);
            }
        }
        // Immediate delivery passes the raw stored value without the isLoaded check that getValue
        // applies, so the listener can receive null or unloaded data.
        if (l != null && !isBlocked(scanType)) {
            CachedData cd;
            synchronized (values) {
                cd = values.get(scanType);
            }
            l.onDataUpdate(cd);
        }
    }

    public interface Listener {
        void onDataUpdate(Object data);
    }
}
