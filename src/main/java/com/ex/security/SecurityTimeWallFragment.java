package com.ex.security;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.special.privacysecurity.task.bean.BrowserSpecialTaskBean;
import com.special.widgets.view.ScanningShieldView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.prefs.AppPrefs;
import app.ui.animation.ColorAnimator;
import e.p.z.f.contract.Priority;
import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.ScanCallback;
import e.p.z.f.contract.SecurityTask;
import e.p.z.f.contract.TaskScanner;
import privacy.scan.RiskScanManager;
import security.scan.CancelClickHandler;
import security.scan.FinishAnimationListener;
import security.scan.ScanAnimator;
import security.scan.ScanCompleteCallback;
import security.scan.ScanPanel;
import security.scan.ScanProgressCallback;
import security.scan.ScanProgressReporter;
import security.scan.ScanResult2;
import security.scan.ShowAnimationListener;
import security.scan.TimeWallHandler;
import security.scan.TimeWallThread;
import security.scan.TwinkleFinishCallback;

/**
 * The virus scan on the shield panel. Once the panel has floated in, the progress runs on the
 * animator while a worker checks every risk group (privacy/scan's scanners: the browsers' traces,
 * the clipboard); each risk found puts a red dot on the shield. Near the end the progress waits
 * for the worker; the time-wall thread then lets it run out, the result is worked out and kept
 * for the home card (last scan time, unhandled risks and viruses), and the panel floats out.
 * States: 0 new, 1 floating in, 2 shown, 3 ending.
 */
public class SecurityTimeWallFragment extends Fragment {
    /** Where the progress stops to wait for the worker. */
    public static final float WAIT_PERCENT = 95f;
    public static final String KEY_UNDEALT_RISK = "security_undealed_risk_count";
    public static final String KEY_UNDEALT_VIRUS = "security_undealed_virus_count";

    public SecurityMainActivity hostActivity;
    public ScanPanel scanPanel;
    public ScanAnimator scanAnimator;
    public ColorAnimator colorAnimator;
    public Handler handler;
    public TimeWallThread timeWallThread;
    public final Object lock = new Object();
    public volatile boolean ready;
    public volatile boolean cancelled;
    public volatile boolean aborted;
    public volatile boolean stopped;
    public boolean closed;
    public int state;
    public ScanResult2 result;
    public final List<SecurityTask> riskTasks = new ArrayList<>();

    public class ProgressInfo {
        public float percent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (SecurityMainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_security_time_wall, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (scanPanel != null) {
            return;
        }
        handler = new TimeWallHandler(this);
        scanPanel = new ScanPanel(hostActivity, new ScanCompleteCallback(this));
        scanPanel.setCancelListener(new CancelClickHandler(this));
        scanPanel.setFloatUpInListener(new ShowAnimationListener(this));
        scanPanel.setFloatUpOutListener(new FinishAnimationListener(this));
        scanPanel.setFinishCallback(new TwinkleFinishCallback(this));
        scanAnimator = new ScanAnimator(scanPanel.getShieldView());
        scanAnimator.setListener(new ScanProgressReporter(this));
        colorAnimator = new ColorAnimator();
        colorAnimator.setListener(new ScanProgressCallback(this));
        state = 1;
        scanPanel.startScan(true);
    }

    @Override
    public void onDestroy() {
        stopped = true;
        synchronized (lock) {
            cancelled = true;
            lock.notifyAll();
        }
        if (colorAnimator != null) {
            colorAnimator.setListener(null);
            colorAnimator.stopTimer();
        }
        if (scanAnimator != null) {
            scanAnimator.reset();
        }
        super.onDestroy();
    }

    /**
     * The panel is in: the progress starts, the worker checks the risk groups and the time-wall
     * thread waits for it.
     */
    public static void onPanelShown(final SecurityTimeWallFragment fragment) {
        if (fragment.stopped) {
            return;
        }
        fragment.scanAnimator.begin();
        fragment.timeWallThread = new TimeWallThread(fragment, "SecurityTimeWall_wait");
        fragment.timeWallThread.start();
        new Thread("SecurityTimeWall_scan") {
            @Override
            public void run() {
                runScan(fragment);
            }
        }.start();
    }

    /**
     * On the worker: every risk group's scanner in turn, then ready.
     */
    public static void runScan(final SecurityTimeWallFragment fragment) {
        RiskLevel[] levels = RiskLevel.values();
        CountDownLatch latch = new CountDownLatch(levels.length);
        ScanCallback found = new ScanCallback() {
            @Override
            public void onScanFinished(RiskLevel risk, ArrayList<SecurityTask> foundTasks) {
                for (final SecurityTask task : foundTasks) {
                    synchronized (fragment.riskTasks) {
                        fragment.riskTasks.add(task);
                    }
                    fragment.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onRiskFound(fragment, task);
                        }
                    });
                }
            }
        };
        for (RiskLevel level : levels) {
            if (fragment.stopped) {
                break;
            }
            TaskScanner scanner = RiskScanManager.createDetector(level, found, latch, fragment.hostActivity);
            if (level == RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK) {
                scanner.browserTasks = BrowserSpecialTaskBean.loadAll(fragment.hostActivity);
            }
            scanner.run();
        }
        synchronized (fragment.lock) {
            fragment.ready = true;
            fragment.lock.notifyAll();
        }
    }

    /**
     * A red dot on the shield (viruses, browsing traces, other protection) and the colour of
     * danger.
     */
    public static void onRiskFound(SecurityTimeWallFragment fragment, SecurityTask task) {
        if (fragment.stopped) {
            return;
        }
        boolean virus = task.getPriority() == Priority.HIGH;
        fragment.scanPanel.getShieldView().addScanItem(virus ? ScanningShieldView.ITEM_MALWARE
                : task.getRiskLevel() == RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK ? ScanningShieldView.ITEM_BROWSING
                : ScanningShieldView.ITEM_PROTECTION);
        fragment.colorAnimator.animateTo(virus ? ColorAnimator.COLOR_RED : ColorAnimator.COLOR_ORANGE);
    }

    /**
     * On the time-wall thread, once the worker is ready: the rest of the bar fills within a second.
     */
    public static void continueScan(SecurityTimeWallFragment fragment) {
        fragment.scanAnimator.setMode(7);
        fragment.handler.sendEmptyMessage(3);
    }

    public static void updateProgress(SecurityTimeWallFragment fragment, ProgressInfo info) {
        fragment.scanPanel.setPercent(info.percent / 100f);
        fragment.scanPanel.setInfoText(fragment.getString(R.string.security_scanning_info));
        if (info.percent >= WAIT_PERCENT && !fragment.ready) {
            fragment.scanAnimator.onScanComplete();
        }
        if (info.percent >= 100f) {
            fragment.handler.sendEmptyMessage(4);
        }
    }

    /**
     * The result from the risks found: any virus is danger, browsing traces alone are privacy,
     * other risks are risk, none is safe. It is kept for the home card.
     */
    public static void checkScanResult(SecurityTimeWallFragment fragment) {
        if (fragment.stopped) {
            return;
        }
        int risks;
        int viruses = 0;
        boolean tracesOnly = true;
        synchronized (fragment.riskTasks) {
            risks = fragment.riskTasks.size();
            for (SecurityTask task : fragment.riskTasks) {
                if (task.getPriority() == Priority.HIGH) {
                    viruses++;
                }
                tracesOnly &= task.getRiskLevel() == RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK;
            }
        }
        fragment.result = viruses > 0 ? ScanResult2.Danger
                : risks == 0 ? ScanResult2.Safe
                : tracesOnly ? ScanResult2.Privacy : ScanResult2.Risk;
        AppPrefs prefs = AppPrefs.getInstance();
        prefs.setSecurityResultPageLastTime();
        prefs.putInt2(KEY_UNDEALT_RISK, risks);
        prefs.putInt2(KEY_UNDEALT_VIRUS, viruses);
        finishScan(fragment, false, false);
    }

    /**
     * Stops the scan. While the panel is still floating in, its end does this again; otherwise
     * the panel floats out (or, immediately, the scan closes at once).
     */
    public static void finishScan(SecurityTimeWallFragment fragment, boolean cancel, boolean immediately) {
        fragment.stopped = true;
        if (cancel && fragment.result == null) {
            fragment.result = ScanResult2.Cancel;
        }
        if (fragment.state != 2) {
            return;
        }
        fragment.state = 3;
        fragment.scanPanel.onCancelScan();
        if (immediately) {
            closeScan(fragment);
        } else {
            fragment.scanPanel.hidePanel();
        }
    }

    public static void onCancelClicked(SecurityTimeWallFragment fragment) {
        synchronized (fragment.lock) {
            fragment.aborted = fragment.timeWallThread == null;
            fragment.cancelled = true;
            fragment.lock.notifyAll();
        }
        finishScan(fragment, true, false);
    }

    public static void closeScan(SecurityTimeWallFragment fragment) {
        if (fragment.closed) {
            return;
        }
        fragment.closed = true;
        if (fragment.result == null) {
            fragment.result = ScanResult2.Cancel;
        }
        synchronized (fragment.riskTasks) {
            fragment.hostActivity.showResult(fragment.result, fragment.riskTasks.size());
        }
    }

    public static SecurityMainActivity getHostActivity(SecurityTimeWallFragment fragment) {
        return fragment.hostActivity;
    }

    public static Handler getHandler(SecurityTimeWallFragment fragment) {
        return fragment.handler;
    }

    public static ScanAnimator getScanAnimator(SecurityTimeWallFragment fragment) {
        return fragment.scanAnimator;
    }

    public static ScanPanel getScanPanel(SecurityTimeWallFragment fragment) {
        return fragment.scanPanel;
    }

    public static void setState(SecurityTimeWallFragment fragment, int state) {
        fragment.state = state;
    }

    public static boolean isStopped(SecurityTimeWallFragment fragment) {
        return fragment.stopped;
    }

    public static Object getLock(SecurityTimeWallFragment fragment) {
        return fragment.lock;
    }

    public static boolean isReady(SecurityTimeWallFragment fragment) {
        return fragment.ready;
    }

    public static boolean isCancelled(SecurityTimeWallFragment fragment) {
        return fragment.cancelled;
    }

    public static void setCancelled(SecurityTimeWallFragment fragment, boolean cancelled) {
        fragment.cancelled = cancelled;
    }

    public static boolean isAborted(SecurityTimeWallFragment fragment) {
        return fragment.aborted;
    }

    public static void setAborted(SecurityTimeWallFragment fragment, boolean aborted) {
        fragment.aborted = aborted;
    }
}
