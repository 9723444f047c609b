/*
 * ReportThread keeps one HandlerThread and its Handler in static fields. post and postDelayed call
 * ensureStarted first, which creates and starts the thread and then binds the handler.
 */
package news.common;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 后台上报线程，首次投递任务时启动，按顺序执行投递的任务
 *
 */
public class ReportThread extends HandlerThread
{
    public static ReportThread instance;
    public static Handler handler;

    public ReportThread()
    {
        super("ReportThread", 0);
    }

    public synchronized static void ensureStarted()
    {
        if(instance == null)
        {
            instance = new ReportThread();
            instance.start();
            // getLooper waits until the started thread has prepared its looper, so start must come
            // first.
            handler = new Handler(instance.getLooper());
        }
    }

    public synchronized static void post(Runnable run)
    {
        ensureStarted();
        handler.post(run);
    }

    public synchronized static void postDelayed(Runnable run, long delayInMillis)
    {
        ensureStarted();
        handler.postDelayed(run, delayInMillis);
    }
}
