/*
 * Runs one scan from start to finish on the calling thread. runScan builds the engine through
 * BoostScanUtils.createEngine, creates a package-keyed map and hands one local (engine) callback
 * and one cloud (task) callback that both write to it. It then waits for completion and reports
 * the elapsed time and final entry count. The static getters let both callbacks read the scanner's
 * listener, config and type.
 */
package app.boost.powerscan;

import android.content.Context;
import android.os.SystemClock;

import app.talvadex.model.ProcessInfo;
import app.scanapi.DetectCallback;
import app.scanapi.PrefsAccessor;
import app.scanclient.PowerScanClient;
import app.scantime.ScanConfig;

import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;
import com.alterel.boost.talvadex.scan.BoostScanEngine;
import com.alterel.boost.talvadex.scan.BoostScanTask;

import java.util.HashMap;
import power.scan.PowerScanWrapper;

public class PowerScanner {
    public Context context;
    public ScanConfig config;
    public PowerScanClient.ScanEventListener listener;
    public int scanType;

    public PowerScanner(int type, Context context, ScanConfig config, PowerScanClient.ScanEventListener eventListener) {
        this.scanType = 0;
        this.context = null;
        this.config = null;
        this.listener = null;
        this.scanType = type;
        this.context = context;
        this.config = config;
        this.listener = eventListener;
    }

    public static PowerScanClient.ScanEventListener getListener(PowerScanner scanner) {
        return scanner.listener;
    }

    public static ScanConfig getConfig(PowerScanner scanner) {
        return scanner.config;
    }

    public static int getScanType(PowerScanner scanner) {
        return scanner.scanType;
    }

    /**
     * Returns false when config is null, when the engine cannot be created or when startScan
     * returns no engine. Otherwise it returns true after the scan has completed.
     */
    public boolean runScan(DetectCallback clientPackage, IWhiteListsWrapper wrapper, PrefsAccessor provider, int channel) {
        long time = SystemClock.elapsedRealtime();
        if (this.config == null) {
            return false;
        }
        SampleAccumulator reportSource = new SampleAccumulator();
        PowerScanWrapper scanWrapper = BoostScanUtils.createEngine(this.config, this.scanType, reportSource, clientPackage, wrapper, provider, channel);
        if (scanWrapper == null) {
            return false;
        }
        // Both callbacks receive this same map and synchronize on it when they change it.
        HashMap<String, ProcessInfo> holder = new HashMap<>();
        // enableCache decides whether the local callback records the scan time and stores its
        // result in DataCache at finish.
        BoostScanEngine bengine = scanWrapper.startScan(createEngineCallback(holder, this.config.enableCache), createTaskCallback(holder));
        if (bengine == null) {
            return false;
        }
        bengine.waitComplete();
        // Read after waitComplete returns, so the count is the number of packages left after
        // pre-finish pruning. Example: 40 packages in progress, 35 after the prune, gives 35.
        int size = holder.size();
        reportStats(SystemClock.elapsedRealtime() - time, size, reportSource, this.config.retryCount);
        return true;
    }

    public final void reportStats(long cost, int count, SampleAccumulator report, int retry) {
    }

    /**
     * Returns null only for a null holder, which runScan never passes.
     */
    public final BoostScanEngine.IScanEngineCallback createEngineCallback(HashMap<String, ProcessInfo> holder, boolean engineCallback) {
        if (holder == null) {
            return null;
        }
        return new ScanEngineCallback(this, holder, engineCallback);
    }

    public final BoostScanTask.IScanTaskCallback createTaskCallback(HashMap<String, ProcessInfo> holder) {
        if (holder == null) {
            return null;
        }
        return new ScanTaskCallback(this, holder);
    }
}
