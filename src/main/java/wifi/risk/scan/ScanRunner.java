/*
 * Runs the protection checks chosen for one scan mode. Modes 2 and 3 use connectivity, SSL, signal
 * strength and latency checks, and any other mode uses encryption and SSL checks. runScan starts
 * every check with one shared latch, result and callback, then blocks until all of them have
 * counted the latch down.
 */
package wifi.risk.scan;

import java.util.concurrent.CountDownLatch;

import wifi.protect.check.ConnectivityScanTask;
import wifi.protect.check.EncryptionCheck;
import wifi.protect.check.PingLatencyTask;
import wifi.protect.check.ProtectCheck;
import wifi.protect.check.SignalStrengthCheck;
import wifi.protect.check.SslAttackCheck;

public class ScanRunner {
    public int mode;

    public ScanRunner(int mode) {
        this.mode = mode;
    }

    public final ProtectCheck[] strategiesFor(int mode) {
        ProtectCheck[] strategies;
        if (mode == 2 || mode == 3) {
            strategies = new ProtectCheck[] {
                    new ConnectivityScanTask(),
                    new SslAttackCheck(),
                    new SignalStrengthCheck(mode),
                    new PingLatencyTask()
            };
        } else {
            strategies = new ProtectCheck[] {
                    new EncryptionCheck(),
                    new SslAttackCheck()
            };
        }

        return strategies;
    }

    public WifiScanResult runScan(ScanStep callback) throws InterruptedException {
        WifiScanResult result = new WifiScanResult();
        ProtectCheck[] checks = this.strategiesFor(this.mode);
        // each check counts the latch down when it finishes
        CountDownLatch barrier = new CountDownLatch(checks.length);
        for (ProtectCheck check : checks) {
            // Every check shares the same result object, so their findings land in one
            // WifiScanResult.
            check.start(barrier, result, callback);
        }

        // If the latch never reaches zero this call blocks; an interrupt throws
        // InterruptedException instead of returning a result.
        barrier.await();
        return result;
    }
}
