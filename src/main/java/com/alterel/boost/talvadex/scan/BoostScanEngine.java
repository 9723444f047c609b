package com.alterel.boost.talvadex.scan;

import android.content.Context;
import android.util.SparseArray;

import com.alterel.boost.talvadex.data.BoostDataManager;
import com.alterel.boost.talvadex.process.ProcessScanSetting;
import com.alterel.boost.talvadex.process.ProcessScanTask;
import com.alterel.boost.talvadex.process.pkgscan.PackageScanSetting;
import com.alterel.boost.talvadex.process.pkgscan.PackageScanTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.power.scan.callback.ScanDataUpdateCallback;
import app.power.scan.callback.ScanTaskCallbackForwarder;

/**
 * Runs the tasks its setting names, one after the other on a thread of its own, and reports each
 * task's events tagged with the task's type. A task whose result goes to the data manager and
 * that is already running elsewhere waits for that result instead of scanning again.
 */
public class BoostScanEngine {
    /** The engine's events, each with the type of the task it comes from. */
    public interface IScanEngineCallback {
        void onScanStart(int type);

        void onScanProgress(int type, Object data);

        void onScanPreFinish(int type, Object result);

        void onScanFinish(int type, Object result);
    }

    /** Keeps the last progress item of each task type. */
    public static class ProgressObserver {
        public final SparseArray<Object> mLast = new SparseArray<Object>();

        public synchronized void notifyProgress(int type, Object data) {
            mLast.put(type, data);
        }

        public synchronized Object getLastProgress(int type) {
            return mLast.get(type);
        }
    }

    /** The engine's thread: runs the tasks in order. */
    public static class ScanTaskRunner extends Thread {
        public final BoostScanEngine this$0;

        public ScanTaskRunner(BoostScanEngine engine) {
            super("BoostScanEngine");
            this$0 = engine;
        }

        @Override
        public void run() {
            for (BoostScanTask task : this$0.mTasks) {
                runTask(task);
            }
        }

        private void runTask(BoostScanTask task) {
            boolean shared = task.mSetting.isUseDataManager;
            BoostDataManager manager = BoostDataManager.getInstance();
            if (shared && manager.isScanningOrStart(task.getType())) {
                ScanDataUpdateCallback waiting = new ScanDataUpdateCallback(this, task);
                this$0.mCallback.onScanStart(task.getType());
                manager.addCallback(task.getType(), waiting);
                long waited = 0;
                while (!waiting.finished && waited < WAIT_SHARED_MS) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                    waited += 50;
                }
                return;
            }
            try {
                task.scan(new ScanTaskCallbackForwarder(this, task));
            } finally {
                if (shared) {
                    manager.updateResult(task.getType(), null);
                }
            }
        }
    }

    public static final long WAIT_SHARED_MS = 60 * 1000;

    public final Context mContext;
    public final BoostScanSetting mSetting;
    public final List<BoostScanTask> mTasks = new ArrayList<BoostScanTask>();
    public final ProgressObserver mObserver = new ProgressObserver();
    public IScanEngineCallback mCallback;
    public ScanTaskRunner mRunner;

    public BoostScanEngine(Context context, BoostScanSetting setting) {
        mContext = context;
        mSetting = setting;
        if (setting != null) {
            for (Map.Entry<Integer, Object> entry : setting.mSettings.entrySet()) {
                if (entry.getValue() instanceof ProcessScanSetting) {
                    mTasks.add(new ProcessScanTask(context, (ProcessScanSetting) entry.getValue()));
                } else if (entry.getValue() instanceof PackageScanSetting) {
                    mTasks.add(new PackageScanTask(context, (PackageScanSetting) entry.getValue()));
                }
            }
        }
    }

    public void scan(IScanEngineCallback callback) {
        mCallback = callback;
        mRunner = new ScanTaskRunner(this);
        mRunner.start();
    }

    /** Blocks until every task has finished. */
    public void waitComplete() {
        if (mRunner == null) {
            return;
        }
        try {
            mRunner.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
