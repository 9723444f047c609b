package com.alterel.boost.talvadex.scan;

/** What every scan task's settings share. */
public class BaseScanSetting {
    /** Whether the result goes to BoostDataManager, so a second scan can share it. */
    public boolean isUseDataManager = false;
}
