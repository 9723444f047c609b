/*
 * Forwards the first data update of a scan task to the engine's callback as a pre-finish and then
 * a finish event; later updates are ignored. The finished flag is tested and set under the lock,
 * so with concurrent updates only one caller forwards.
 */
package app.power.scan.callback;

import com.alterel.boost.talvadex.data.BoostDataManager;
import com.alterel.boost.talvadex.scan.BoostScanEngine;
import com.alterel.boost.talvadex.scan.BoostScanTask;

/**
 * 数据更新回调：仅首次回调时转发扫描结果
 */
public class ScanDataUpdateCallback implements BoostDataManager.DataUpdateCallback {
    public final BoostScanEngine.ScanTaskRunner engine;
    public final BoostScanTask task;
    public boolean finished;
    public Object lock;

    public ScanDataUpdateCallback(BoostScanEngine.ScanTaskRunner engine, BoostScanTask task) {
        this.engine = engine;
        this.task = task;
        this.lock = new Object();
        finished = false;
    }

    @Override
    public void onDataUpdate(Object data) {
        synchronized (lock){
            if (finished) 
                return;
            finished = true;
        }
        // The callbacks run outside the lock, so a slow listener does not hold it.
        engine.this$0.mCallback.onScanPreFinish(task.getType(), data);
        engine.this$0.mCallback.onScanFinish(task.getType(), data);
    }
}
