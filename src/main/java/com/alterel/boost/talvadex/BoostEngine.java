package com.alterel.boost.talvadex;

/** The process-scan engine's version, as the scans log it. */
public class BoostEngine {
    public static final int VERSION_CODE = 51002;

    public static int getVersionCode() {
        return VERSION_CODE;
    }
}
