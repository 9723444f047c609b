package com.alterel.utilext;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared worker thread for small background jobs.
 */
public class BackgroundThread {

    private static Handler handler;

    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("BackgroundThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }
}
