package com.alterel.scanengin;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The scan tasks that one ScanQueueWorker runs in order, each with its time limit (0: none),
 * under one controller; state 2 once the worker is done.
 */
public class ScanSession {

    public final Queue<ScanEntry> queue = new ConcurrentLinkedQueue<ScanEntry>();
    public final ScanTimer controller = new ScanTimer();
    public ScanListener listener;
    public volatile int state = 0;

    public static class ScanEntry {
        public final ScanTaskBase task;
        public final long timeout;

        public ScanEntry(ScanTaskBase task, long timeout) {
            this.task = task;
            this.timeout = timeout;
        }
    }

    public interface ScanListener {

        void onTaskSkipped(ScanTaskBase task);

        void onStateChanged(int oldState, int newState);
    }
}
