package com.alterel.boost.talvadex.process.filter;

import android.content.Context;

import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.utilext.AppInfo;

import java.util.Map;

/**
 * An app the user opened within the last hours is likely wanted again soon: it stays listed but
 * unticked (keep reason 5), unless the user ticked it.
 */
public class PackageRecentUseFilter extends PackageBaseFilter {
    public final long mRecentMs;
    public final Map<String, AppInfo> mAppInfos;
    public final int mUserStrategy;

    public PackageRecentUseFilter(Context context, int recentHours, Map<String, AppInfo> appInfos, int userStrategy) {
        mRecentMs = recentHours * 3600L * 1000L;
        mAppInfos = appInfos;
        mUserStrategy = userStrategy;
    }

    @Override
    public void updateProcessModel(ProcessModel model) {
        if (mAppInfos == null || model.mIsHide || !model.isChecked() || model.getUserCheck() == 1) {
            return;
        }
        AppInfo info = mAppInfos.get(model.getPkgName());
        if (info != null && info.getLastOpenTime() > 0
                && System.currentTimeMillis() - info.getLastOpenTime() < mRecentMs) {
            model.setChecked(false);
            model.setKeepReason(5);
        }
    }
}
