/*
 * Keeps one SpeedSampleTask per connected SSID and counts the hosts that the task reports. start
 * restarts the task when the SSID has changed since the last check. It stamps the shared listener
 * with the new start time, and callbacks count only while that stamp matches startTime.
 */
package app.wifi.boost.speed;

import android.content.Context;

import app.image.AppContextHolder;
import wifi.scan.network.host.SpeedSampleListener;
import wifi.scan.network.host.SpeedSampleTask;

import com.special.wifi.lib.antivirus.scan.network.wifi.HostBean;

public class WifiSpeedSession {
    public SpeedSampleTask task;
    public static WifiSpeedSession instance;
    public int count = 0;
    public long startTime = 0;
    public String lastNetworkKey = "";
    public TrafficListener trafficListener = new TrafficListener();

    public static synchronized WifiSpeedSession getInstance() {
        if (instance == null) {
            instance = new WifiSpeedSession();
        }
        return instance;
    }

    public int getCount() {
        return count;
    }

    public boolean isSessionActive() {
        return task != null;
    }


    /**
     * Records the current SSID and returns true whenever it differs from the last SSID seen, so
     * this check also updates state.
     */
    public final boolean hasNetworkChanged() {
        Context context = AppContextHolder.getAppContext();
        String curNetworkKey = WifiUtils.getCurrentSsid(context);
        boolean needReboot = false;
        if (!lastNetworkKey.equals(curNetworkKey)) {
            lastNetworkKey = curNetworkKey;
            needReboot = true;
        }
        return needReboot;
    }


    public void start() {
        if (hasNetworkChanged()) {
            stop();
        }

        // Only starts a task when none is running, so repeated calls on the same network keep the
        // current task.
        if (task == null) {
            startTime = System.currentTimeMillis();
            trafficListener.setSessionStart(startTime);
            task = new SpeedSampleTask(trafficListener);
            task.execute(new Void[]{});
        }
    }

    /**
     * Clearing task lets the next start create a fresh one and makes isSessionActive false.
     */
    public void stop() {
        if (task != null) {
            task.stopScan();
            if (!task.isCancelled()) {
                task.cancel(true);
            }
            task = null;
        }
    }

    private class TrafficListener implements SpeedSampleListener {
        @Override
        public void onSpeedResult(long max_speed_KBs) {
            // Synchronizes on the listener, not the session.
            synchronized (this) {
                if (lastSessionStart != startTime) {
                    return;
                }
                // A speed result resets the host count to 0.
                count = 0;
            }
        }

        @Override
        public void onComplete(boolean isTimeOut) {
        }

        @Override
        public void onHostFound(HostBean host) {
            synchronized (this) {
                if (lastSessionStart != startTime) {
                    return;
                }
                // Hosts of type 0 or 1 each add one to the count, and any other type is ignored.
                if (host.type == 0) {
                    count++;
                } else if (1 == host.type) {
                    count++;
                }
            }
        }

        public long lastSessionStart = -1;

        @Override
        public void onScanProgress(int count, long lastScaning) {

        }

        public void setSessionStart(long lastSessionStart) {
            this.lastSessionStart = lastSessionStart;
        }
    }
}
