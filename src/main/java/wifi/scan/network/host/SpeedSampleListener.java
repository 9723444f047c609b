package wifi.scan.network.host;

import com.special.wifi.lib.antivirus.scan.network.wifi.HostBean;

/**
 * What SpeedSampleTask reports, on the main thread: each host found, the scan's progress, the
 * highest download speed seen while it ran, and its end.
 */
public interface SpeedSampleListener {
    void onHostFound(HostBean host);

    void onScanProgress(int count, long lastScaning);

    void onSpeedResult(long max_speed_KBs);

    void onComplete(boolean isTimeOut);
}
