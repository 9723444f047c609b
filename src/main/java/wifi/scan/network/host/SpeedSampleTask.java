package wifi.scan.network.host;

import android.content.Context;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.special.wifi.lib.antivirus.scan.network.wifi.HostBean;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.image.AppContextHolder;

/**
 * Finds the hosts of the local network in the ARP table and, on a low-priority thread beside it,
 * samples the device's received bytes once a second to find the highest download speed (KB/s)
 * while the scan runs.
 */
public class SpeedSampleTask extends AsyncTask<Void, HostBean, Long> {
    public static final int SAMPLES = 5;
    public static final long SAMPLE_MILLIS = 1000;

    public final SpeedSampleListener listener;
    public ExecutorService sampler;
    public boolean timedOut;
    public int found;

    public SpeedSampleTask(SpeedSampleListener listener) {
        this.listener = listener;
    }

    @Override
    protected Long doInBackground(Void... params) {
        sampler = Executors.newSingleThreadExecutor(new LowPriorityThreadFactory(this));
        Future<Long> maxSpeed = sampler.submit(this::sampleMaxSpeed);
        String gateway = gatewayAddress();
        HashSet<String> ips = ArpTableReader.readArpTable();
        for (String ip : ips) {
            if (isCancelled()) {
                break;
            }
            HostBean host = new HostBean();
            host.ipAddress = ip;
            host.type = ip.equals(gateway) ? 0 : 1;
            publishProgress(host);
        }
        try {
            return maxSpeed.get(SAMPLES * SAMPLE_MILLIS * 2, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            timedOut = true;
        } catch (Exception e) {
            // cancelled or interrupted: no speed to report
        } finally {
            sampler.shutdownNow();
        }
        return 0L;
    }

    public final long sampleMaxSpeed() throws InterruptedException {
        long max = 0;
        long lastBytes = TrafficStats.getTotalRxBytes();
        long lastTime = SystemClock.elapsedRealtime();
        for (int i = 0; i < SAMPLES && !isCancelled(); i++) {
            Thread.sleep(SAMPLE_MILLIS);
            long bytes = TrafficStats.getTotalRxBytes();
            long time = SystemClock.elapsedRealtime();
            if (bytes >= lastBytes && time > lastTime) {
                max = Math.max(max, (bytes - lastBytes) * 1000 / 1024 / (time - lastTime));
            }
            lastBytes = bytes;
            lastTime = time;
        }
        return max;
    }

    /** The gateway of the current Wi-Fi connection in dotted form, or "" without one. */
    public static String gatewayAddress() {
        WifiManager wifiManager = (WifiManager) AppContextHolder.getAppContext()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int gateway = wifiManager == null || wifiManager.getDhcpInfo() == null ? 0 : wifiManager.getDhcpInfo().gateway;
        if (gateway == 0) {
            return "";
        }
        return (gateway & 0xff) + "." + (gateway >> 8 & 0xff) + "." + (gateway >> 16 & 0xff) + "." + (gateway >>> 24);
    }

    @Override
    protected void onProgressUpdate(HostBean... hosts) {
        for (HostBean host : hosts) {
            found++;
            listener.onHostFound(host);
            listener.onScanProgress(found, System.currentTimeMillis());
        }
    }

    @Override
    protected void onPostExecute(Long maxSpeed) {
        listener.onSpeedResult(maxSpeed);
        listener.onComplete(timedOut);
    }

    /** Stops the speed sampling; the task itself is cancelled by its owner. */
    public void stopScan() {
        if (sampler != null) {
            sampler.shutdownNow();
        }
    }
}
