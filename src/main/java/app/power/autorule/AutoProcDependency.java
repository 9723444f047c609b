package app.power.autorule;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.alterel.boost.sceneengine.autorule.IAutoRule;
import com.alterel.boost.talvadex.process.ProcessModel;
import com.alterel.boost.talvadex.scan.BoostScanEngine;

import app.boost.powerscan.BoostScanUtils;
import app.boost.powerscan.SampleAccumulator;
import app.scantime.ScanConfig;
import boost.sdk.BoostManager;
import power.scan.PowerScanWrapper;

/**
 * The app's side of the auto rule: the scan is the power scan in its auto form (task type 32),
 * with the boost SDK's app info source and white lists; a process is stopped as the power-saving
 * screen stops it; the log goes to logcat. The screen-off switches keep the module's defaults.
 */
public class AutoProcDependency extends IAutoRule.IAutoProcDependency {
    /** ProcessScanTask's task type of the auto process scan. */
    public static final int AUTO_TASK_TYPE = 32;
    public final Context context;

    public AutoProcDependency(Context context) {
        super();
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean autoScan(BoostScanEngine.IScanEngineCallback iScanCallback) {
        BoostManager sdk = new BoostManager(context, 0);
        ScanConfig config = new ScanConfig();
        config.scanType = AUTO_TASK_TYPE;
        PowerScanWrapper wrapper = BoostScanUtils.createEngine(config, AUTO_TASK_TYPE, new SampleAccumulator(),
                sdk.getAppInfoSource(), sdk.getWhiteListsWrapper(), sdk.scanConfig, 0);
        return wrapper != null && wrapper.startScan(iScanCallback, null) != null;
    }

    @Override
    public boolean cleanProcess(ProcessModel data) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        am.killBackgroundProcesses(data.getPkgName());
        return true;
    }

    @Override
    public void recordLog(String tag, String log) {
        Log.d(tag, log);
    }
}
