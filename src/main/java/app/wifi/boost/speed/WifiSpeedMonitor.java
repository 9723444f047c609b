/*
 * Singleton that measures wifi speed for a fixed watch period. startMonitor starts
 * NetworkSpeedMonitor and the download-based checker. When uid traffic stats are available it
 * reads from NetworkSpeedMonitor, and otherwise from the checker. A SpeedTickTask posted on the
 * main looper calls stopTicking when the period ends. The state field guards start and stop so
 * that each runs only once per cycle.
 */
package app.wifi.boost.speed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.netspeed.NetworkSpeedMonitor;
import app.netspeed.SpeedCheckDownloader;
import app.screen.Logger;

public class WifiSpeedMonitor {
    public enum MonitorState {
        START,
        STOP
    }

    public MonitorState state = MonitorState.STOP;
    public SpeedCheckDownloader trafficMonitor;
    public SpeedSource speedSource;
    public static WifiSpeedMonitor instance;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable tickRunnable = new SpeedTickTask(this);


    /**
     * Created on the first call using that call's context; later contexts are ignored.
     */
    public static synchronized WifiSpeedMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new WifiSpeedMonitor(context);
        }
        return instance;
    }

    public WifiSpeedMonitor(Context context) {
        trafficMonitor = new SpeedCheckDownloader(context);
    }


    /**
     * Returns 0 unless a source has been chosen and the checker still has active threads.
     */
    public int getRxSpeed() {
        if (speedSource != null && trafficMonitor != null
                && trafficMonitor.hasActiveThreads()) {
            return speedSource.getCurrentSpeed();
        }
        return 0;
    }

    public int getTxSpeed() {
        if (speedSource != null && trafficMonitor != null
                && trafficMonitor.hasActiveThreads()) {
            return speedSource.getAverageSpeed();
        }
        return 0;
    }


    public synchronized void startMonitor(int watchMills) {
        if (state == MonitorState.STOP) {
            handler.postDelayed(tickRunnable, watchMills);
            NetworkSpeedMonitor.getInstance().start();
            // The checker is told whether it must measure by itself, which it must when traffic
            // stats are unavailable.
            trafficMonitor.startSpeedCheck(!NetworkSpeedMonitor.isTrafficAvailable());
            speedSource = NetworkSpeedMonitor.isTrafficAvailable() ? NetworkSpeedMonitor.getInstance() : trafficMonitor;
            state = MonitorState.START;
        }
    }

    /**
     * Synchronized and state-checked, so the timed tick and an explicit stop cannot tear down
     * twice.
     */
    public final synchronized void stopTicking() {
        if (state == MonitorState.START) {
            handler.removeCallbacks(tickRunnable);
            trafficMonitor.stopSpeedCheck();
            NetworkSpeedMonitor.getInstance().stop();
            state = MonitorState.STOP;
        }
    }

    public synchronized void stopMonitor() {
        Logger.debug("WifiSpeedMonitor", "stopMonitor");
        stopTicking();
        // This call runs while the monitor's lock is held, so startMonitor blocks until both
        // components have finished.
        waitComplete();
    }

    public void waitComplete() {
        Logger.debug("WifiSpeedMonitor", "waitComplete>>");
        NetworkSpeedMonitor.getInstance().waitComplete();
        trafficMonitor.waitComplete();
        Logger.debug("WifiSpeedMonitor", "waitComplete<<");
    }

}
