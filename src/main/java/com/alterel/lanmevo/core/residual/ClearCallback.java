package com.alterel.lanmevo.core.residual;

import java.util.Collection;

/** Hears a queued dir query: follow-up results, then its end. */
public interface ClearCallback {

    void setRequestId(int reqId);

    boolean isCancelled();

    void onResult(int reqId, Collection dirs, int nextReqId);

    void onDone(int reqId, Collection items, boolean finished);
}
