package app.scanengine;

import android.content.Context;

import app.boost.powerscan.PowerScanner;
import app.cache2.DataCache;
import app.scanapi.DetectCallback;
import app.scanapi.PrefsAccessor;
import app.scanclient.PowerScanClient;
import app.scantime.ScanConfig;
import app.scantime.ScanEngineImpl;

import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;

/**
 * Runs the scans a session holds, one per scan type, on the calling thread. A type whose result
 * the cache holds (and whose config allows the cache) is answered from the cache; one the cache is
 * still filling waits for it; any other is scanned by a PowerScanner.
 */
public class ScanTask {
    /** The session's events, each with the scan type. */
    public interface ScanEventListener extends PowerScanClient.ScanEventListener {
    }

    /** What a cache listener needs to answer the task's listener. */
    public static class Holder {
        public final ScanTask task;

        public Holder(ScanTask task) {
            this.task = task;
        }
    }

    public final Context context;
    public final ScanSession session;
    public final DetectCallback appInfoSource;
    public final IWhiteListsWrapper whiteListsWrapper;
    public final PrefsAccessor prefs;
    public final int userId;
    public ScanEventListener observer;

    public ScanTask(Context context, ScanSession session, DetectCallback appInfoSource,
            IWhiteListsWrapper whiteListsWrapper, PrefsAccessor prefs, int userId) {
        this.context = context;
        this.session = session;
        this.appInfoSource = appInfoSource;
        this.whiteListsWrapper = whiteListsWrapper;
        this.prefs = prefs;
        this.userId = userId;
    }

    public static ScanEventListener getObserver(ScanTask task) {
        return task.observer;
    }

    public void start(ScanEventListener listener) {
        observer = listener;
        for (int i = 0; i < session.results.size(); i++) {
            Object value = session.results.valueAt(i);
            if (!(value instanceof ScanConfig)) {
                continue;
            }
            ScanConfig config = (ScanConfig) value;
            ScanEngineImpl engine = new ScanEngineImpl(context, config);
            DataCache cache = DataCache.getInstance();
            if (engine.isEnabled() && cache.getValue(engine.getScanType()) != null) {
                new DataUpdateListener(new Holder(this), engine).onDataUpdate(cache.getValue(engine.getScanType()));
                continue;
            }
            if (engine.isEnabled() && cache.isBlocked(engine.getScanType())) {
                cache.addListener(engine.getScanType(), new DataUpdateListener(new Holder(this), engine));
                continue;
            }
            new PowerScanner(session.results.keyAt(i), context, config, observer)
                    .runScan(appInfoSource, whiteListsWrapper, prefs, userId);
        }
        session.done = true;
    }
}
