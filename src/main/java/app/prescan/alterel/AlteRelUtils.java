/*
 * Binds to the cleaner service, runs its scans, gathers what they find into a CacheScanner and
 * turns each scan event into a notification bean sent through EventCenter. The path is
 * bindCleanService, then CleanServiceConnection sets the cleaner, applies the locale and calls
 * startScan. ScanTask then starts each scan with the matching callback stub, and the stubs feed
 * updateProgress through the static helpers. The cleaner, context, scanning flag and result object
 * are shared by all these classes. unBindService clears the flag and the singleton, and
 * deleteAllFiles runs DeleteFilesTask on a one-thread executor.
 */
package app.prescan.alterel;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.clean.cache.CacheScanner;
import app.screen.ThreadUtils;

import com.alterel.CleanService;
import com.alterel.sdk.IAdDirCallback;
import com.alterel.sdk.IApkCallback;
import com.alterel.sdk.ICacheCallback;
import com.alterel.sdk.ICmSdkUpdateCallback;
import com.alterel.sdk.IKSCleaner;
import com.alterel.sdk.IResidualCallback;
import com.alterel.sdk.ISystemCacheCallback;
import com.special.clean.bean.CleanNoticationBean;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlteRelUtils {
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object.
     */
    public static volatile AlteRelUtils instance;
    /**
     * The stubs are built with the instance, so the same callback object is passed to every scan
     * call of its type.
     */
    public ICacheCallback.Stub cacheCallback = new CacheScanCallback(this);
    public IResidualCallback.Stub residualCallback = new ResidualScanCallback(this);
    public Context context;
    public IKSCleaner cleaner;
    public ICmSdkUpdateCallback updateCallback = new UpdateCallback(this);
    /**
     * Collects paths, entries, labels and the running total across all scan types; cleared at
     * startScan and after deletion.
     */
    public CacheScanner scanResult = new CacheScanner();
    public ServiceConnection serviceConnection;
    /**
     * One thread, so deletion tasks run one at a time in the order they were submitted.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(1);
    public IAdDirCallback.Stub adDirCallback = new AdDirScanCallback(this);
    public IApkCallback.Stub apkCallback = new ApkScanCallback(this);
    public ISystemCacheCallback.Stub systemCacheCallback = new SystemCacheScanCallback(this);
    /**
     * Gates updateProgress, which drops every event while this is false. startScan sets it and
     * unBindService clears it.
     */
    public boolean scanning = false;

    /**
     * These static pass-throughs give the callback and task classes access to the fields and
     * methods.
     */
    public static IKSCleaner getCleanerOf(AlteRelUtils alteRelUtils) {
        return alteRelUtils.cleaner;
    }

    public static Context getContextOf(AlteRelUtils alteRelUtils) {
        return alteRelUtils.context;
    }

    public static boolean isScanning(AlteRelUtils alteRelUtils) {
        return alteRelUtils.scanning;
    }

    public static void finishScan(AlteRelUtils alteRelUtils) {
        alteRelUtils.onScanFinished();
    }

    public static CacheScanner getScanResultOf(AlteRelUtils alteRelUtils) {
        return alteRelUtils.scanResult;
    }

    public static void freeStorage(AlteRelUtils alteRelUtils) {
        alteRelUtils.freeAllStorage();
    }

    public static IKSCleaner setCleaner(AlteRelUtils alteRelUtils, IKSCleaner cleaner) {
        alteRelUtils.cleaner = cleaner;
        return cleaner;
    }

    public static void initLocale(AlteRelUtils alteRelUtils, Context context) {
        alteRelUtils.applyLocale(context);
    }

    public static void onScanItem(AlteRelUtils alteRelUtils, String scanItem) {
        alteRelUtils.reportScanItem(scanItem);
    }

    public static void reportFoundItem(AlteRelUtils alteRelUtils, String name, String path, int type, String scanItem, long size) {
        alteRelUtils.addFoundItem(name, path, type, scanItem, size);
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, so at most
     * one object is built.
     */
    public static AlteRelUtils getInstance() {
        if (instance == null) {
            synchronized (AlteRelUtils.class) {
                if (instance == null) {
                    instance = new AlteRelUtils();
                }
            }
        }
        return instance;
    }

    public AlteRelUtils() {
    }

    /**
     * Each scan type's finish callback lands here. With five scans started there can be several
     * finished notifications, each with size 0 and type -1.
     */
    public final void onScanFinished() {
        updateProgress(null, null, null, true, -1, 0);
    }

    /**
     * Each scan method needs the cleaner set by the service connection. With a null cleaner the
     * call throws NullPointerException, which ScanTask catches.
     */
    public void scanResidual() throws RemoteException {
        this.cleaner.scanResidual(1, this.residualCallback);
    }

    public void scanSystemCache() throws RemoteException {
        this.cleaner.scanSystemCache(this.systemCacheCallback);
    }

    public void scanApk() throws RemoteException {
        this.cleaner.scanApk(this.apkCallback);
    }

    public void scanAdDir() throws RemoteException {
        this.cleaner.scanAdDir(this.adDirCallback);
    }

    public void scanCache() throws RemoteException {
        this.cleaner.scanCache(1, this.cacheCallback);
    }

    public void checkUpdate() throws RemoteException {
        this.cleaner.startUpdateCheck(this.updateCallback);
    }

    /**
     * The next getInstance call builds a fresh object with new stubs and an empty result.
     */
    public void clearInstance() {
        this.context = null;
        instance = null;
    }

    /**
     * Sends the device locale's language and country to the cleaner's init. Any exception,
     * including one from a null cleaner, is printed and ignored.
     */
    public final void applyLocale(Context context) {
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            this.cleaner.init(locale.getLanguage(), locale.getCountry());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAllFiles() {
        try {
            this.executor.execute(new DeleteFilesTask(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before the scans, since the connection callback reads this context for the locale.
     */
    public void bindCleanService(Context context) {
        this.context = context;
        Log.i("PreScanService-AlteRelUtils", "getIKScleaner()");
        this.serviceConnection = new CleanServiceConnection(this);
        Intent intent = new Intent("com.alterel.action.sdk.CleanService");
        intent.setClass(this.context, CleanService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. The connection callback then
        // triggers the scan.
        this.context.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Only the first public method with this name is used. It is invoked once with Long.MAX_VALUE
     * and a FreeStorageObserver, and the loop ends whether that call succeeded or threw.
     */
    public final void freeAllStorage() {
        PackageManager packageManager = this.context.getPackageManager();
        // freeStorageAndNotify is a hidden API, so it is looked up by reflection
        for (Method method : PackageManager.class.getMethods()) {
            if ("freeStorageAndNotify".equals(method.getName())) {
                try {
                    method.invoke(packageManager, Long.MAX_VALUE, new FreeStorageObserver(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * The old results are cleared before the flag opens the gate, so no new event lands in stale
     * data. The scan calls run on their own thread.
     */
    public void startScan() {
        Log.i("PreScanService-AlteRelUtils", "startScan()");
        this.scanResult.reset();
        this.scanning = true;
        new Thread(new ScanTask(this)).start();
    }

    public void unBindService() {
        // Logs the caller's stack trace to show who triggered the unbind.
        Log.i("PreScanService-AlteRelUtils", "unBindService() " + Log.getStackTraceString(new Throwable()));
        // Unbinds only when connection and context are both set. The state below is
        // cleared in every case.
        if (!(this.serviceConnection == null || this.context == null)) {
            Log.i("PreScanService-AlteRelUtils", "unBindService()01");
            this.context.unbindService(this.serviceConnection);
        }
        this.scanning = false;
        // clearInstance nulls the context and the static instance, so a later getInstance returns
        // a new object.
        clearInstance();
        this.serviceConnection = null;
        this.context = null;
        Log.i("PreScanService-AlteRelUtils", "unBindService()03");
    }

    public CacheScanner getScanResult() {
        return this.scanResult;
    }

    public final void reportScanItem(String scanItem) {
        updateProgress(null, null, scanItem, false, -1, 0);
    }

    public final void addFoundItem(String name, String path, int type, String scanItem, long size) {
        updateProgress(name, path, scanItem, false, type, size);
    }

    /**
     * All found, progress and finish events meet here. An item with a non-empty path and size 0
     * gets its size from pathCalcSize; if that throws, the size stays 0. The path is then added to
     * the path list. Type 4 stores the label as the entry's last field and in the label list,
     * while every other type stores the path there.
     */
    public final void updateProgress(@Nullable String name, @Nullable String path, @Nullable String scanItem, boolean finished, @Nullable int type, long size) {
        if (this.scanning) {
            if (!TextUtils.isEmpty(path)) {
                if (size == 0 && !TextUtils.isEmpty(path)) {
                    try {
                        size = this.cleaner.pathCalcSize(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.scanResult.getPaths().add(path);
            }
            if (type == 4) {
                this.scanResult.addEntry(name, size, type, scanItem);
                this.scanResult.getLabels().add(scanItem);
            } else {
                this.scanResult.addEntry(name, size, type, path);
            }
            // Type 4 adds to the total only on pre-Marshmallow. For example, a 500-byte system
            // cache item on a newer device leaves the total unchanged, while a 500-byte APK adds
            // 500.
            long totalSize = (type != 4 || this.scanResult.isPreMarshmallow()) ? this.scanResult.addTotalSize(size) : this.scanResult.getTotalSize();
            CleanNoticationBean.Builder builder = new CleanNoticationBean.Builder();
            // The bean carries the scanning fragment's class name, the item and the running total.
            builder.setFragmentName("com.special.clean.fragment.CleanScaningFragment");
            builder.setName(name);
            builder.setScanItem(scanItem);
            builder.setTotalSize(totalSize);
            builder.setFinished(finished);
            postNotification(builder.build());
        }
    }

    public final void postNotification(CleanNoticationBean cleanNoticationBean) {
        // The dispatch is deferred through ThreadUtils.post rather than run on the binder thread
        // that delivered the event.
        ThreadUtils.post(new NotificationTask(this, cleanNoticationBean));
    }
}
