package com.alterel.scanengin;

/** Hears a scan's controller: start, pause, resume, stop and timeout. */
public interface ScanCallback {

    void onStart();

    void onPause(long millis);

    void onResume();

    void onStop();

    void onTimeout();
}
