/*
 * Sets up the scanning SDK and starts scans. The constructor keeps the application context, starts
 * shared services and seeds memory info, and setDependencies swaps in the caller's callbacks.
 * startScan queues a ScanRunnable on the thread pool, which calls startScanInternal to build a
 * single FLAG_ONE session and run a ScanTask whose events ScanCallbackForwarder relays to the
 * observer. Absent dependencies are filled lazily with no-op defaults.
 */
package boost.sdk;

import android.content.Context;

import app.talvadex.model.CleanerController;
import app.talvadex.model.MemoryMonitor;
import app.talvadex.model.MemoryStatus;
import app.talvadex.model.MemoryUtils;
import app.talvadex.model.ProcessNameCache;
import app.talvadex.model.SdkStartup;
import boost.sdk.scan.ScanFlags;
import app.scanapi.DetectCallback;
import app.scanapi.PrefsAccessor;
import app.scanapi.ScanMarker;
import app.scanapi.ScanObserver;
import app.cache2.DataCache;
import app.scantime.ScanConfig;
import app.scantime.ScanDataHolder;
import app.scanengine.ScanSession;
import app.scanengine.ScanTask;
import app.util.AppUtil;
import app.util.ThreadPool;
import app.util.memory.MemoryInfo2;

import com.alterel.boost.talvadex.deps.IWhiteListsWrapper;

public class BoostManager {
    public DetectCallback appInfoSource = null;
    public IWhiteListsWrapper whiteListsWrapper = null;
    public PrefsAccessor scanConfig = null;
    public Context context;
    public int userId;
    public MemoryInfo2 memoryInfo;
    public boolean initialized = false;
    public int scanCount = 0;
    public int cleanCount = 0;

    /**
     * A null context returns at once, leaving context null and memoryInfo unset.
     */
    public BoostManager(Context context, int userId) {
        if (context == null) {
            return;
        }

        this.context = context.getApplicationContext();
        this.userId = userId;

        AppUtil.setContext(this.context);
        SdkStartup.init();
        BoostPrefs.getInstance().init(this.context);

        initMemory();
    }

    public final IWhiteListsWrapper getWhiteListsWrapper() {
        if (whiteListsWrapper == null) {
            whiteListsWrapper = new WhiteListsAdapter(this);
        }
        return whiteListsWrapper;
    }

    /**
     * A cached FLAG_ONE holder wins: its createTime seeds memoryInfo and sets initialized.
     * Otherwise memoryInfo takes the live available-memory bytes, initialized is true only when
     * the state equals 2, and any other state clears the process-name cache.
     */
    public final void initMemory() {
        ScanDataHolder cached = (ScanDataHolder) DataCache.getInstance().getValue(ScanFlags.FLAG_ONE);
        if (cached != null) {
            memoryInfo = MemoryInfo2.of(cached.createTime);
            initialized = true;
        } else {
            MemoryStatus status = MemoryUtils.getMemoryStatus();
            long availableBytes = status.getAvailableMemoryByte();
            memoryInfo = MemoryInfo2.of(availableBytes);
            initialized = (status.getState() == 2);
            if (!initialized) {
                ProcessNameCache.getInstance().clearNames();
            }
        }
    }

    /**
     * Null values are stored as given. The getters later replace a null source or wrapper with
     * defaults, but the memory monitor gets the field exactly as passed here.
     */
    public void setDependencies(ScanMarker callback, DetectCallback appInfoSource,
                                IWhiteListsWrapper whiteListsWrapper, PrefsAccessor scanConfig) {
        this.appInfoSource = appInfoSource;
        this.whiteListsWrapper = whiteListsWrapper;
        this.scanConfig = scanConfig;
        CleanerController.getInstance().setCallback(callback);
        MemoryMonitor.getInstance().setListener(this.appInfoSource);
    }

    /**
     * Returns at once; a null observer queues nothing.
     */
    public void startScan(int scanMode, ScanObserver callback) {
        if (callback == null) {
            return;
        }

        ThreadPool.getExecutor().execute(new ScanRunnable(this, callback, scanMode));
    }

    public final DetectCallback getAppInfoSource() {
        if (appInfoSource == null) {
            appInfoSource = new NoOpAppInfoSource(this);
        }
        return appInfoSource;
    }

    /**
     * The session holds one ScanConfig under FLAG_ONE with enabled false and autoFinish true, and
     * the mode travels as retryCount, so mode 3 gives retryCount 3.
     */
    public final void startScanInternal(ScanObserver callback, int scanMode) {
        if (callback == null) {
            return;
        }

        ScanSession session = new ScanSession();
        session.count = ScanFlags.FLAG_ONE;
        session.total = 3;

        ScanConfig config = new ScanConfig();
        config.enabled = false;
        config.retryCount = scanMode;
        config.autoFinish = true;
        session.results.put(ScanFlags.FLAG_ONE, config);

        if (session.results.size() <= 0) {
            return;
        }

        // scanConfig has no default and stays null until setDependencies sets it.
        ScanTask task = new ScanTask(context, session, getAppInfoSource(),
                getWhiteListsWrapper(), scanConfig, userId);

        ScanTask.ScanEventListener bridge = new ScanCallbackForwarder(this, callback);
        task.start(bridge);
    }

    public static void runScan(BoostManager sdk, ScanObserver callback, int mode) {
        sdk.startScanInternal(callback, mode);
    }
}
