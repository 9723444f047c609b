package com.special.power;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.power.view.BatteryScanningLayout;
import com.special.power.view.PowerSavingLayout;
import com.special.superpower.R;

import java.util.ArrayList;
import java.util.List;

import app.power.boost.BoostCompleteListener;
import app.power.boost.LayoutReadyListener;
import app.power.boost.PowerScanCallback;
import app.power.boost.PowerWhiteListWrapper;
import app.power.boost.ResultFinishListener;
import app.power.boost.ResultSwitchListener;
import app.power.boost.ScanProgressListener;
import app.power.boost.ShowResultRunnable;
import app.scantime.ScanDataHolder;
import app.talvadex.model.ProcessInfo;
import boost.sdk.BoostManager;
import e.p.y.boost.PowerSaveSettings;

/**
 * Power saving: scans the apps that run in the background (the process scan through the boost
 * SDK), shows their icons on the radar while it runs, stops the ones the scan ticks once the radar
 * finishes, then shows what was stopped.
 */
@Route(path = "/power/PowerSavingActivity")
public class PowerSavingActivity extends Activity implements Handler.Callback {
    /** First: the scan and the stop are done, play the result; then: the result has played. */
    public static final int MSG_RESULT = 1;
    /** The scan found its processes: start the radar with their icons. */
    public static final int MSG_PROCESSES_FOUND = 2;

    public Handler handler;
    public PowerSavingLayout contentLayout;
    public BatteryScanningLayout scanningLayout;
    public BoostManager boostManager;
    public int processCount = 0;
    public int displayCount = 0;
    public int scanStage = 0;
    public String finishDesc;
    public final List<String> packageNames = new ArrayList<String>();
    public final List<String> stopPackages = new ArrayList<String>();
    public int stoppedCount = 0;
    public boolean resultStarted = false;
    public boolean resultPlayed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_saving);
        handler = new Handler(Looper.getMainLooper(), this);
        contentLayout = findViewById(R.id.power_content_layout);
        scanningLayout = contentLayout.scanningLayout;
        scanningLayout.setScanAnimatorProgressListener(new ScanProgressListener(this));
        scanningLayout.setDuration(3000L);
        contentLayout.rpResultView.setOnFinishListener(new ResultFinishListener(this));
        contentLayout.rpResultView.setOnAnimationFinishListener(new ResultSwitchListener(this));
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        boostManager = new BoostManager(this, 0);
        boostManager.setDependencies(null, null, new PowerWhiteListWrapper(this), null);
        boostManager.startScan(0, new PowerScanCallback(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_PROCESSES_FOUND) {
            scanningLayout.addItems(new ArrayList<String>(packageNames));
            scanningLayout.startScan(new BoostCompleteListener(this));
        } else if (msg.what == MSG_RESULT) {
            if (!resultStarted) {
                resultStarted = true;
                String title = getString(R.string.power_saving_result_title, stoppedCount);
                contentLayout.resultView.setResult(title, finishDesc == null ? "" : finishDesc);
                contentLayout.titleView.switchText(getString(R.string.power_saving_done_title));
                scanningLayout.setVisibility(View.GONE);
                contentLayout.rpResultView.setVisibility(View.VISIBLE);
                contentLayout.rpResultView.setResultText(title);
                contentLayout.rpResultView.start();
            } else {
                resultPlayed = true;
            }
        }
        return true;
    }

    /** The apps the scan ticked, that the stop will stop. Returns how many. */
    public int countScanResult(int scene, Object result) {
        if (!(result instanceof ScanDataHolder)) {
            return 0;
        }
        List<ProcessInfo> items = ((ScanDataHolder) result).getItems();
        synchronized (stopPackages) {
            stopPackages.clear();
            if (items != null) {
                for (ProcessInfo item : items) {
                    if (item.checked && !item.isBackground && item.getPackageName() != null) {
                        stopPackages.add(item.getPackageName());
                    }
                }
            }
            return stopPackages.size();
        }
    }

    /** Stops the ticked apps. */
    public void stopApps() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        synchronized (stopPackages) {
            for (String pkg : stopPackages) {
                am.killBackgroundProcesses(pkg);
                stoppedCount++;
            }
        }
        PowerSaveSettings.getInstance().setLastOptimizeTime(System.currentTimeMillis());
    }

    public static void onBoostFinished(PowerSavingActivity activity) {
        activity.stopApps();
    }

    public static void onScanFinished(PowerSavingActivity activity) {
        activity.handler.post(new ShowResultRunnable(activity));
    }

    /** The number shown while scanning: no more than the icons on the radar. */
    public static int calcDisplayCount(PowerSavingActivity activity, int count) {
        return Math.min(count, activity.packageNames.size());
    }

    public static Handler getHandler(PowerSavingActivity activity) { return activity.handler; }
    public static PowerSavingLayout getContentLayout(PowerSavingActivity activity) { return activity.contentLayout; }
    public static BatteryScanningLayout getScanningLayout(PowerSavingActivity activity) { return activity.scanningLayout; }
    public static boolean isProcessScanEnabled(PowerSavingActivity activity) { return true; }
    public static List<String> getPackageNames(PowerSavingActivity activity) { return activity.packageNames; }
    public static int getProcessCount(PowerSavingActivity activity) { return activity.processCount; }
    public static void setProcessCount(PowerSavingActivity activity, int count) { activity.processCount = count; }
    public static int getDisplayCount(PowerSavingActivity activity) { return activity.displayCount; }
    public static void setDisplayCount(PowerSavingActivity activity, int count) { activity.displayCount = count; }
    public static int getScanStage(PowerSavingActivity activity) { return activity.scanStage; }
    public static void setScanStage(PowerSavingActivity activity, int stage) { activity.scanStage = stage; }
    public static void setFinishDesc(PowerSavingActivity activity, String desc) { activity.finishDesc = desc; }
}
