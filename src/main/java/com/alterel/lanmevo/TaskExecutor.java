package com.alterel.lanmevo;

import android.os.Handler;
import android.os.HandlerThread;

/** The residual lookups' timer thread: delayed housekeeping tasks run on it in order. */
public class TaskExecutor {

    private static TaskExecutor instance;

    public final Handler handler;

    private TaskExecutor() {
        HandlerThread thread = new HandlerThread("lanmevo-timer");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public boolean postDelayed(Runnable task, long delay) {
        return handler.postDelayed(task, delay);
    }

    public void remove(Runnable task) {
        handler.removeCallbacks(task);
    }
}
