/*
 * Measures received-data throughput by reading a device-wide byte counter once per second on a
 * background thread and turning consecutive readings into bytes-per-second rates. start() takes a
 * baseline reading, zeroes the shared static totals and replaces any running sampler. The sampler
 * passes each reading through forwardSample into recordSample, which updates the peak, latest and
 * running totals. getAverageSpeed reports the peak interval rate and getCurrentSpeed reports total
 * bytes over total time. stop() ends the sampler, and waitComplete() waits on the sampler's
 * monitor.
 */
package app.netspeed;

import app.screen.Logger;
import app.wifi.boost.speed.SpeedSource;

import java.util.Date;

public class NetworkSpeedMonitor implements SpeedSource {
    public final String tag = "KNetworkSpeed";
    public static NetworkSpeedMonitor instance;

    /**
     * Lazily creates the shared monitor; the method is synchronized so concurrent first calls get
     * the same object.
     */
    public static synchronized NetworkSpeedMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkSpeedMonitor();
        }
        return instance;
    }

    /**
     * These figures are static, so every instance shares them and start() on any instance resets
     * them: the peak interval rate, the latest interval rate, and the summed time and bytes of
     * accepted intervals.
     */
    public static long maxSpeed;
    public static long currentSpeed;
    public static long totalTimeMs;
    public static long totalBytes;
    /**
     * Baseline of the last accepted reading; recordSample measures each new reading against it and
     * moves it only when the reading is accepted.
     */
    public long lastTimeMs = 0;
    public long lastBytes = 0;

    class SpeedSamplerThread extends Thread {
        /**
         * Cleared by stopSampling so the loop ends after its current pass; the interrupt cuts the
         * one-second sleep short.
         */
        public boolean running = true;

        public SpeedSamplerThread() {
        }

        public void stopSampling() {
            running = false;
            this.interrupt();
        }

        @Override
        public synchronized void run() {
            Logger.log(tag, "SpeedThread>>");
            while (running) {
                long bytes = TrafficStatsReader.getTotalBytes();
                long time = new Date().getTime();
                NetworkSpeedMonitor.forwardSample(NetworkSpeedMonitor.this, time, bytes);
                try {
                    // An interrupt from stopSampling ends up here and is swallowed, so the loop
                    // re-checks the running flag at once.
                    sleep(1000);
                }
                catch (InterruptedException e) {
                }
            }
            Logger.log(tag, "SpeedThread<<");
        }
    }

    public SpeedSamplerThread speedThread;

    public static void forwardSample(NetworkSpeedMonitor monitor, long time, long bytes) {
        monitor.recordSample(time, bytes);
    }

    public static boolean isTrafficAvailable() {
        return TrafficStatsReader.getTotalBytes() != -1;
    }

    public NetworkSpeedMonitor() {
    }

    @Override
    public int getAverageSpeed() {
        // The value reported as the average is the highest interval rate seen since start().
        return (int) maxSpeed;
    }

    public void start() {
        // The baseline is taken before the sampler starts, so its first reading measures from this
        // moment.
        lastTimeMs = new Date().getTime();
        lastBytes = TrafficStatsReader.getTotalBytes();
        maxSpeed = 0;
        currentSpeed = 0;
        totalTimeMs = 0;
        totalBytes = 0;

        // Any earlier sampler is stopped before the field is overwritten, so two threads don't
        // feed the same baseline.
        if (speedThread != null) {
            speedThread.stopSampling();
        }

        speedThread = new SpeedSamplerThread();
        speedThread.start();

        Logger.log(tag, "start KNetworkSpeed");
    }

    public void stop() {
        if (speedThread != null) {
            speedThread.stopSampling();
        }
        Logger.log(tag, "stop KNetworkSpeed");
    }

    public void waitComplete() {
        Logger.log(tag, "KNetworkSpeed.waitComplete>>");
        if (speedThread != null) {
            // Blocks only while the sampler's flag is still set; because run() is synchronized on
            // the thread object, entering this block waits until run() returns, and after stop()
            // the flag is false so the method returns at once.
            if (speedThread.running) {
                synchronized (speedThread) {
                    // just use the thread's lock, in this case
                    // we know the speed thread is already finished
                }
            }
        }
        Logger.log(tag, "KNetworkSpeed.waitComplete<<");
    }

    @Override
    public int getCurrentSpeed() {
        // Overall rate, e.g. 3,000,000 bytes over 2000 ms gives 1,500,000 bytes per second; it is
        // 0 until a reading is accepted.
        if (totalTimeMs != 0) {
            int currentAverage = (int) (totalBytes * 1000 / totalTimeMs);
            return currentAverage;
        }
        return 0;
    }

    public final void recordSample(long time, long bytesTotal) {
        long deltaTimeMs = time - lastTimeMs;
        long deltaBytes = bytesTotal - lastBytes;
        // Readings under 50 ms after the baseline, or with a lower counter than the baseline, are
        // dropped without moving the baseline, so the next reading measures the longer span.
        if (deltaTimeMs < 50 || deltaBytes < 0) {
            Logger.log(tag, "time or data is zero");
            return;
        }

        Logger.log(tag, String.format("current time: %d (ms), data: %d (bytes)", deltaTimeMs, deltaBytes));
        lastTimeMs = time;
        lastBytes = bytesTotal;
        // E.g. 250,000 bytes over 1000 ms gives 250,000 bytes per second for this interval.
        long averageSpeed = deltaBytes * 1000 / deltaTimeMs;
        totalTimeMs += deltaTimeMs;
        totalBytes += deltaBytes;
        if (averageSpeed > maxSpeed) {
            maxSpeed = averageSpeed;
        }
        currentSpeed = averageSpeed;
        Logger.log(tag, String.format("total time: %d (ms), total data: %d (bytes)", totalTimeMs, totalBytes));
        Logger.log(tag, String.format("caculate:%d-%d-%d", maxSpeed, currentSpeed, getCurrentSpeed()));
    }
}
