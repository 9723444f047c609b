package com.alterel.boost.talvadex.scan;

import android.content.Context;

import com.alterel.boost.talvadex.data.BoostResult;

/** One kind of scan, run by BoostScanEngine or on its own. */
public abstract class BoostScanTask<T extends BaseScanSetting> {
    /** A task's events: start, one progress per item, pre-finish, finish. */
    public interface IScanTaskCallback {
        void onScanStart();

        void onScanProgress(Object data);

        void onScanPreFinish(Object result);

        void onScanFinish(Object result);
    }

    public final Context mContext;
    public final T mSetting;

    public BoostScanTask(Context context, T setting) {
        mContext = context;
        mSetting = setting;
    }

    public abstract int getType();

    public abstract void scan(IScanTaskCallback callback);

    public abstract BoostResult scanSync();
}
