package com.alterel.scanengin;

/**
 * Tells a running scan whether it should stop, and why (getReason: 0 none, 1 stopped, 2 timed
 * out); listeners hear the changes.
 */
public interface CancelChecker {

    boolean isCancelled();

    int getReason();

    /** Returns an id for removeListener. */
    int addListener(ScanCallback callback);

    void removeListener(int id);
}
