package com.alterel.lanmevo.core.residual;

import java.util.Collection;

/** Hears a queued package query's results; finished is set on the last report. */
public interface ScanCallback {

    void setRequestId(int reqId);

    boolean isCancelled();

    void onDone(int reqId, Collection items, boolean finished);
}
