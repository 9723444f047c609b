package app.core.notification.weather.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread at once on start, then again every interval until stopped.
 */
public class RefreshTimer {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable task;
    public long interval = 3600000L;
    public boolean running;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            task.run();
            if (running) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Drops the pending run, so that the next start runs the task at once.
     */
    public void reset() {
        handler.removeCallbacks(tick);
    }

    public void start() {
        running = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
