package core.task;

import android.os.Handler;
import android.os.HandlerThread;

/** The ad code's own worker thread, started on first use. */
public final class AdTaskExecutor {
    private static Handler handler;

    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("ad-task");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static boolean isInitialized() {
        synchronized (AdTaskExecutor.class) {
            return handler != null;
        }
    }

    public static void execute(Runnable task) {
        handler().post(task);
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        handler().postDelayed(task, delayMillis);
    }
}
