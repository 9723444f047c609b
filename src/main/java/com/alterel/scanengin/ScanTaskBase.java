package com.alterel.scanengin;

/**
 * One scan that a ScanSession runs: prepare, then startScan under a cancel checker (the session's
 * controller, or the timer of a task with a timeout).
 */
public interface ScanTaskBase {

    void prepare();

    boolean startScan(CancelChecker checker);

    /** A task that reports its progress to a listener and needs no preparing. */
    abstract class Base implements ScanTaskBase {
        public ScanProgressListener progressListener;

        @Override
        public void prepare() {
        }
    }
}
