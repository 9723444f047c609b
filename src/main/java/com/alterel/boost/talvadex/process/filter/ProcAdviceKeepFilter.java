package com.alterel.boost.talvadex.process.filter;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.talvadex.process.ProcessAdvInfo;

import java.util.Locale;

/** Advises keeping contacts, clock and weather apps: left unticked ("AdviceKeep", keep reason 1). */
public class ProcAdviceKeepFilter extends ProcBaseFilter {
    public static final String[] KEEP_KEYWORDS = {"contact", "clock", "weather"};

    public ProcAdviceKeepFilter(Context context) {
        super(context);
    }

    @Override
    public FilterResult filter(RunningAppProcessInfo info, FilterResult current) {
        FilterResult result = new FilterResult(current);
        if (info.pkgList == null) {
            return result;
        }
        for (String pkg : info.pkgList) {
            for (String keyword : KEEP_KEYWORDS) {
                if (pkg.toLowerCase(Locale.US).contains(keyword)) {
                    result.cleanSuggest = Math.max(result.cleanSuggest, 1);
                    result.advResult = new ProcessAdvInfo("AdviceKeep", 1);
                    return result;
                }
            }
        }
        return result;
    }
}
