package com.alterel.scanengin;

import android.util.SparseArray;

/**
 * The controller of a scan: stop and timeout cancel it (reasons 1 and 2), start, pause and resume
 * only tell the listeners.
 */
public class ScanTimer implements CancelChecker {

    public static final int REASON_STOPPED = 1;
    public static final int REASON_TIMEOUT = 2;

    public final SparseArray<ScanCallback> listeners = new SparseArray<ScanCallback>();
    public int nextId = 0;
    public volatile int reason = 0;

    @Override
    public boolean isCancelled() {
        return reason != 0;
    }

    @Override
    public int getReason() {
        return reason;
    }

    @Override
    public synchronized int addListener(ScanCallback callback) {
        listeners.put(nextId, callback);
        return nextId++;
    }

    @Override
    public synchronized void removeListener(int id) {
        listeners.remove(id);
    }

    private synchronized ScanCallback[] current() {
        ScanCallback[] all = new ScanCallback[listeners.size()];
        for (int i = 0; i < all.length; i++) {
            all[i] = listeners.valueAt(i);
        }
        return all;
    }

    public void start() {
        for (ScanCallback c : current()) {
            c.onStart();
        }
    }

    public void pause(long millis) {
        for (ScanCallback c : current()) {
            c.onPause(millis);
        }
    }

    public void resume() {
        for (ScanCallback c : current()) {
            c.onResume();
        }
    }

    public void stop() {
        reason = REASON_STOPPED;
        for (ScanCallback c : current()) {
            c.onStop();
        }
    }

    public void timeout() {
        if (reason == 0) {
            reason = REASON_TIMEOUT;
        }
        for (ScanCallback c : current()) {
            c.onTimeout();
        }
    }
}
