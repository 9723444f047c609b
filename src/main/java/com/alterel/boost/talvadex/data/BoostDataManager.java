package com.alterel.boost.talvadex.data;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last result of each scan type, so a second scan that starts while one runs gets the
 * running scan's result instead of scanning twice.
 */
public class BoostDataManager {
    /** Hears the result of a scan that was already running. */
    public interface DataUpdateCallback {
        void onDataUpdate(Object data);
    }

    private static final BoostDataManager INSTANCE = new BoostDataManager();

    public final SparseArray<Object> mResults = new SparseArray<Object>();
    public final SparseArray<List<DataUpdateCallback>> mWaiting = new SparseArray<List<DataUpdateCallback>>();

    public static BoostDataManager getInstance() {
        return INSTANCE;
    }

    /** True when a scan of the type is running; otherwise marks one as running and returns false. */
    public synchronized boolean isScanningOrStart(int type) {
        if (mWaiting.get(type) != null) {
            return true;
        }
        mWaiting.put(type, new ArrayList<DataUpdateCallback>());
        return false;
    }

    public synchronized void addCallback(int type, DataUpdateCallback callback) {
        List<DataUpdateCallback> list = mWaiting.get(type);
        if (list == null) {
            callback.onDataUpdate(mResults.get(type));
            return;
        }
        list.add(callback);
    }

    public synchronized Object getResult(int type) {
        return mResults.get(type);
    }

    /** Stores the result (null when the scan failed) and hands it to those that waited for it. */
    public void updateResult(int type, BoostResult result) {
        List<DataUpdateCallback> waiting;
        synchronized (this) {
            if (result != null) {
                mResults.put(type, result);
            }
            waiting = mWaiting.get(type);
            mWaiting.remove(type);
        }
        if (waiting != null) {
            for (DataUpdateCallback callback : waiting) {
                callback.onDataUpdate(result);
            }
        }
    }
}
