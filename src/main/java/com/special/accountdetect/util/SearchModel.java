package com.special.accountdetect.util;

import android.text.TextUtils;

/**
 * An account the user searched: its history entry stays while isOnAutoDetect is on. Two models of
 * the same key are equal.
 */
public class SearchModel {
    public String key;
    public boolean isOnAutoDetect;
    public long time;

    public SearchModel(String key) {
        this(key, true);
    }

    public SearchModel(String key, boolean isOnAutoDetect) {
        this.key = key;
        this.isOnAutoDetect = isOnAutoDetect;
        this.time = System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchModel && TextUtils.equals(key, ((SearchModel) o).key);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
