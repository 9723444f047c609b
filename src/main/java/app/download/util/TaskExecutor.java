package app.download.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread with a looper for the download engine's work; tasks run in order.
 */
public class TaskExecutor {

    public static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("download-task");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void execute(Runnable task) {
        getHandler().post(task);
    }
}
