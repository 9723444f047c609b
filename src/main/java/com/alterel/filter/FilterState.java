package com.alterel.filter;

/** Whether the process filter is being loaded; waiters on the lock are woken when it is done. */
public class FilterState {
    private static final Object LOCK = new Object();
    private static volatile boolean running;

    public static void setRunning(boolean value) {
        running = value;
    }

    public static Object getLock() {
        return LOCK;
    }
}
