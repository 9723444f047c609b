package com.alterel.boost.talvadex.process.clond;

import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageStatus;

/** What the cloud part of the process scan shares. */
public class ProcCloudDefine {
    /** Turns on the engine's "cm_power_cloud" logs. */
    public static boolean DEBUG = false;

    /** How the cloud is asked: not at all, on the scanning thread, or on a thread of its own. */
    public enum EXECUTE_TYPE {
        NOT, SYNC, ASYNC
    }

    /** Kinds of apps left out of a cloud decision or a package scan. */
    public enum CLOUD_APP_FILTER {
        FILTER_HIDE_APP, FILTER_SYSTEM_APP, FILTER_SYSCORE_APP, FILTER_SYSUPDATE_APP, FILTER_SYSNOUPDATE_APP
    }

    /** One package on its way to the cloud: its model, what was asked, and whether a cached answer stands for it. */
    public static class InnerCloudQueryData {
        public ProcessModel mModel;
        public CmPackageStatus mStatus;
        public boolean mbCache;
        public long mlLastOpenSysTimeMS;
    }
}
