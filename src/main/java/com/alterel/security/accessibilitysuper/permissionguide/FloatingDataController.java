package com.alterel.security.accessibilitysuper.permissionguide;

import android.util.SparseArray;

/**
 * The guides waiting for FloatingActivity, by float type.
 */
public class FloatingDataController {
    private static final FloatingDataController sInstance = new FloatingDataController();
    private final SparseArray<FloatingData> mData = new SparseArray<>();

    public static FloatingDataController getInstance() {
        return sInstance;
    }

    public synchronized void putData(int type, FloatingData data) {
        mData.put(type, data);
    }

    public synchronized FloatingData getData(int type) {
        return mData.get(type);
    }
}
