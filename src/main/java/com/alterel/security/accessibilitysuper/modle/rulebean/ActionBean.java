package com.alterel.security.accessibilitysuper.modle.rulebean;

import java.util.List;

/**
 * One step of a rule: the node to find on the settings page by one of its texts, whether the
 * list may be scrolled to reach it, and whether a checked node means the step is already done.
 */
public class ActionBean {
    private final List<String> mFindTexts;
    private final boolean mNeedScroll;
    private final boolean mCheckState;

    public ActionBean(List<String> findTexts, boolean needScroll, boolean checkState) {
        mFindTexts = findTexts;
        mNeedScroll = needScroll;
        mCheckState = checkState;
    }

    public List<String> getFindTexts() {
        return mFindTexts;
    }

    public boolean isNeedScroll() {
        return mNeedScroll;
    }

    public boolean isCheckState() {
        return mCheckState;
    }
}
