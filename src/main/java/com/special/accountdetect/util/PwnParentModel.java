package com.special.accountdetect.util;

import android.text.TextUtils;

import java.util.List;

/**
 * The breaches found for one searched account, kept until expire (ms).
 */
public class PwnParentModel {
    public String search;
    public List<PwnModel> pwnModels;
    public long expire;

    public boolean isExpire() {
        return System.currentTimeMillis() > expire;
    }

    /**
     * The kept entry for the same breach (by name), or null.
     */
    public PwnModel getOldPwnModel(PwnModel pwnModel) {
        if (pwnModels != null) {
            for (PwnModel old : pwnModels) {
                if (old != null && TextUtils.equals(old.getName(), pwnModel.getName())) {
                    return old;
                }
            }
        }
        return null;
    }
}
