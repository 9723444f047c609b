package com.alterel.boost.talvadex.process.filter;

import android.content.Context;
import android.os.Process;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.talvadex.deps.ILauncherProcFilter;
import com.alterel.boost.talvadex.process.ProcessAdvInfo;

/** Keeps system processes and the home launcher: they are never offered ("DefNotClean"). */
public class ProcNoCleanFilter extends ProcBaseFilter {
    public final ILauncherProcFilter mLauncherFilter;

    public ProcNoCleanFilter(Context context, ILauncherProcFilter launcherFilter) {
        super(context);
        mLauncherFilter = launcherFilter;
    }

    @Override
    public FilterResult filter(RunningAppProcessInfo info, FilterResult current) {
        FilterResult result = new FilterResult(current);
        boolean keep = info.uid < Process.FIRST_APPLICATION_UID;
        if (!keep && mLauncherFilter != null && info.pkgList != null) {
            for (String pkg : info.pkgList) {
                if (mLauncherFilter.isLauncherPkg(pkg)) {
                    keep = true;
                    break;
                }
            }
        }
        if (keep) {
            result.cleanSuggest = 3;
            result.advResult = new ProcessAdvInfo("DefNotClean", 1);
        }
        return result;
    }
}
