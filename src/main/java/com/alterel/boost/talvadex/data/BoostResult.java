package com.alterel.boost.talvadex.data;

/** The result a scan task hands to its callbacks and to the data manager. */
public abstract class BoostResult {
    public int mScanTaskType = 0;

    public void setScanTaskType(int type) {
        mScanTaskType = type;
    }

    public int getScanTaskType() {
        return mScanTaskType;
    }
}
