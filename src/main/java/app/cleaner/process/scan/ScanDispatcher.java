package app.cleaner.process.scan;

import android.content.Context;

import java.util.Map;

import app.boost.clean.cache.DataCache;
import app.boost.clean.scan.ProcessCleanScanner;

/**
 * Runs the process scans a state asks for (one per scan type, with its options) on a thread of
 * its own and reports each with its type. A scan whose result the cache holds, when its options
 * allow the cache, is answered from it; one the cache is still filling waits for it.
 */
public class ScanDispatcher {
    /** A scan's events, each with the scan type. */
    public interface ScanListener {
        void onScanStart(int type);

        void onScanProgress(int type, Object obj);

        void onScanPreFinish(int type, Object obj);

        void onScanFinish(int type, Object obj);
    }

    /** Runs the dispatcher's scans. */
    public static class ScanDispatcherOwner implements Runnable {
        public final ScanDispatcher dispatcher;

        public ScanDispatcherOwner(ScanDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        @Override
        public void run() {
            DataCache cache = DataCache.getInstance();
            for (Map.Entry<Integer, Object> entry : dispatcher.state.extras.entrySet()) {
                if (!(entry.getValue() instanceof app.boost.clean.scan.ScanOptions)) {
                    continue;
                }
                ScanTask task = new ProcessCleanScanner(dispatcher.context,
                        (app.boost.clean.scan.ScanOptions) entry.getValue());
                int type = task.getScanType();
                if (task.isEnabled() && cache.isReady(type)) {
                    new ScanUpdateForwarder(this, task).onDataUpdate(cache.getTask(type));
                } else if (task.isEnabled() && cache.isLoading(type)) {
                    cache.addListener(type, new ScanUpdateForwarder(this, task));
                } else {
                    if (task.isEnabled()) {
                        cache.setLoading(type, true);
                    }
                    task.scan(new ScanListenerForwarder(this, task));
                }
            }
            dispatcher.state.finished = true;
        }
    }

    public final Context context;
    public final ScanState state;
    public ScanListener listener;

    public ScanDispatcher(Context context, ScanState state) {
        this.context = context;
        this.state = state;
    }

    public static ScanListener getListener(ScanDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public void start(ScanListener listener) {
        this.listener = listener;
        Thread thread = new Thread(new ScanDispatcherOwner(this), "ProcessScanDispatcher");
        thread.start();
    }
}
