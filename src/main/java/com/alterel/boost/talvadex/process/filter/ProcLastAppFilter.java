package com.alterel.boost.talvadex.process.filter;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.talvadex.process.ProcessAdvInfo;

/** The app the user sees or just left is gray: listed, not ticked ("LastApp"). */
public class ProcLastAppFilter extends ProcBaseFilter {
    public ProcLastAppFilter(Context context) {
        super(context);
    }

    @Override
    public FilterResult filter(RunningAppProcessInfo info, FilterResult current) {
        FilterResult result = new FilterResult(current);
        if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            result.cleanSuggest = Math.max(result.cleanSuggest, 1);
            result.advResult = new ProcessAdvInfo("LastApp", 1);
        }
        return result;
    }
}
