package com.alterel.boost.talvadex.deps;

/** Where the engine reports its failures and the cloud query's timing. */
public interface IReportData {
    void reportGetRunningAppException(Exception e);

    void reportData(int errorCode, int pkgCount, long timeUsedMs, int retryCount, int queryIndex);
}
