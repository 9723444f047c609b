package com.alterel.boost.talvadex.process.filter;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.talvadex.process.ProcessAdvInfo;

import java.util.List;

/**
 * A cached background process whose packages run no service does nothing for the user: it is to
 * be cleaned ("UnuesdSvc", match type 5).
 */
public class ProcServiceFilter extends ProcBaseFilter {
    public static final int MATCH_UNUSED_SERVICE = 5;

    public List<ActivityManager.RunningServiceInfo> mServices;

    public ProcServiceFilter(Context context) {
        super(context);
        try {
            mServices = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(256);
        } catch (RuntimeException e) {
            mServices = null;
        }
    }

    @Override
    public FilterResult filter(RunningAppProcessInfo info, FilterResult current) {
        FilterResult result = new FilterResult(current);
        if (info.pkgList == null || mServices == null
                || info.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED) {
            return result;
        }
        for (ActivityManager.RunningServiceInfo service : mServices) {
            for (String pkg : info.pkgList) {
                if (service.service != null && pkg.equals(service.service.getPackageName())) {
                    return result;
                }
            }
        }
        if (result.cleanSuggest != 3) {
            result.cleanSuggest = 0;
            result.mnMatchType = MATCH_UNUSED_SERVICE;
        }
        result.advResult = new ProcessAdvInfo("UnuesdSvc", 1);
        return result;
    }
}
