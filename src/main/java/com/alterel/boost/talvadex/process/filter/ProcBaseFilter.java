package com.alterel.boost.talvadex.process.filter;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.talvadex.process.ProcessAdvInfo;

/**
 * A local rule on one running process. Filters run in a chain: each gets the result so far and
 * returns it, changed where it has a say, with a note of its own.
 */
public abstract class ProcBaseFilter {
    /** cleanSuggest: 0 clean, 1 gray, 3 keep. mnMatchType tells which cleaning filter matched. */
    public static class FilterResult {
        public int cleanSuggest;
        public int cleanStrategy;
        public int mnMatchType;
        public ProcessAdvInfo advResult;

        public FilterResult(int cleanSuggest, int cleanStrategy) {
            this.cleanSuggest = cleanSuggest;
            this.cleanStrategy = cleanStrategy;
        }

        public FilterResult(FilterResult from) {
            cleanSuggest = from.cleanSuggest;
            cleanStrategy = from.cleanStrategy;
            mnMatchType = from.mnMatchType;
        }
    }

    public final Context mContext;

    public ProcBaseFilter(Context context) {
        mContext = context;
    }

    public abstract FilterResult filter(RunningAppProcessInfo info, FilterResult current);
}
