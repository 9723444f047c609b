/*
 * Uses the same lazy HandlerThread pattern at priority 0. post locks on the class around creation
 * and posting, so calls made through post create the thread and handler once and queue work on it
 * in order.
 */
package app.background3;

import android.os.Handler;
import android.os.HandlerThread;

public class DbBackgroundThread extends HandlerThread {
    public static DbBackgroundThread instance;
    public static Handler handler;

    public DbBackgroundThread() {
        super("DBBackgroundThread", 0);
    }

    public static void ensureStarted() {
        if (instance == null) {
            instance = new DbBackgroundThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    public static void post(Runnable runnable) {
        synchronized (DbBackgroundThread.class) {
            ensureStarted();
            handler.post(runnable);
        }
    }
}
