/*
 * Adapts a scan task's callbacks to the engine-wide callback by adding the task's type to each
 * event. Start, finish and pre-finish are passed straight on; progress also goes to the engine's
 * observer.
 */
package app.power.scan.callback;

import com.alterel.boost.talvadex.scan.BoostScanEngine;
import com.alterel.boost.talvadex.scan.BoostScanTask;

/**
 * 扫描task的callback转发
 */
public class ScanTaskCallbackForwarder implements BoostScanTask.IScanTaskCallback {

    public final BoostScanEngine.ScanTaskRunner engine;
    public final BoostScanTask task;

    public ScanTaskCallbackForwarder(BoostScanEngine.ScanTaskRunner engine,
            BoostScanTask task) {
        this.engine = engine;
        this.task = task;
    }

    @Override
    public void onScanStart() {
        engine.this$0.mCallback.onScanStart(task.getType());
    }

    @Override
    public void onScanFinish(Object result) {
        engine.this$0.mCallback.onScanFinish(task.getType(), result);
    }

    @Override
    public void onScanPreFinish(Object result) {
        engine.this$0.mCallback.onScanPreFinish(task.getType(), result);
    }

    @Override
    public void onScanProgress(Object result){
        engine.this$0.mCallback.onScanProgress(task.getType(), result);
        // Progress reaches the observer after the callback, and both get the same result object.
        engine.this$0.mObserver.notifyProgress(task.getType(), result);
    }

}
