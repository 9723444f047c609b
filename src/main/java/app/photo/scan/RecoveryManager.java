/*
 * Runs the photo recovery scan as one process-wide instance and decides whether cached photos are
 * enough to show. When the preference flag allows, start stops any earlier run and creates a new
 * FaceDetectorManager and PhotoScanner, each given a listener that holds this manager. stop
 * cancels both only while a scan is marked running. hasEnoughFiles buckets the registry's pending
 * paths by age with the same rules as PhotoBucketCache and answers true once any bucket holds
 * eight files.
 */
package app.photo.scan;

import android.content.Context;

import app.recovery.ui.PhotoScanner;
import app.prefs.AppPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 照片扫描管理器
 */
public class RecoveryManager {

    public static volatile RecoveryManager instance;

    /**
     * start sets it and stop resets it; while it is false, stop does nothing.
     */
    public AtomicBoolean scanning = new AtomicBoolean(false);

    public PhotoScanner scanner;

    public FaceDetectorManager task;

    public static boolean checkEnoughFiles(RecoveryManager manager) {
        return manager.hasEnoughFiles();
    }

    public static FaceDetectorManager getTask(RecoveryManager manager) {
        return manager.task;
    }

    public static RecoveryManager getInstance() {
        if (instance == null) {
            synchronized (RecoveryManager.class) {
                if (instance == null) {
                    instance = new RecoveryManager();
                }
            }
        }
        return instance;
    }

    public boolean isScanning() {
        return scanning.get();
    }

    public void stop() {
        // A second stop, or stop before any start, touches neither the scanner nor the task.
        if (scanning.get()) {
            scanning.set(false);
            if (scanner != null) {
                scanner.stopScan();
            }
            if (task != null) {
                task.cancelAll();
            }
        }
    }

    public void start(Context context) {
        if (isEnabled()) {
            // Ends an earlier run first, so its scanner and task are cancelled before the fields
            // are replaced.
            stop();
            scanning.set(true);
            task = new FaceDetectorManager(context);
            task.setListener(new ScanCompleteListener(this));
            scanner = new PhotoScanner(context);
            scanner.startScan(new ScanBatchListener(this));
        }
    }

    public final boolean isEnabled() {
        return isScanFlagSet();
    }

    public final boolean hasEnoughFiles() {
        // getPaths lists only records added with addItem since the last flush, not those loaded
        // from the database.
        List<String> filePaths = CacheRegistry.getInstance().getPaths();
        if (filePaths == null || filePaths.isEmpty())
            return false;
        List<File> files1 = new ArrayList<>();
        List<File> files2 = new ArrayList<>();
        List<File> files3 = new ArrayList<>();
        List<File> files4 = new ArrayList<>();

        List<File> files05 = new ArrayList<>();
        List<File> files15 = new ArrayList<>();
        List<File> files25 = new ArrayList<>();
        List<File> files35 = new ArrayList<>();

        for (String path : filePaths) {
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            long span = System.currentTimeMillis() - file.lastModified();
            // Skips files whose modification time is now or later by the device clock.
            if (span <= 0) {
                continue;
            }
            // Each file goes into at most one "about" list and at most one "over" list, as in
            // rebuildBuckets.
            if (FileAgeBuckets.isAboutFourYears(span)) {
                files1.add(file);
            } else if (FileAgeBuckets.isAboutThreeYears(span)) {
                files2.add(file);
            } else if (FileAgeBuckets.isAboutTwoYears(span)) {
                files3.add(file);
            } else if (FileAgeBuckets.isAboutOneYear(span)) {
                files4.add(file);
            }
            if (FileAgeBuckets.isOverFourYears(span)) {
                files05.add(file);
            } else if (FileAgeBuckets.isOverThreeYears(span)) {
                files15.add(file);
            } else if (FileAgeBuckets.isOverTwoYears(span)) {
                files25.add(file);
            } else if (FileAgeBuckets.isOverOneYear(span)) {
                files35.add(file);
            }
        }

        // Example: eight files each 370 days old fall only in the over-one-year list and give
        // true; seven would give false.
        if (files1.size() >= 8)
            return true;
        if (files2.size() >= 8)
            return true;
        if (files3.size() >= 8)
            return true;
        if (files4.size() >= 8)
            return true;
        if (files05.size() >= 8)
            return true;
        if (files15.size() >= 8)
            return true;
        if (files25.size() >= 8)
            return true;
        if (files35.size() >= 8)
            return true;
        return false;
    }

    public static boolean isScanFlagSet() {
        final AppPrefs prefs = AppPrefs.getInstance();
        // A missing value defaults to 1, so scanning stays enabled until setScanFlag stores
        // another value.
        return prefs.getInt3("key_photo_recovery_scan", 1) == 1;
    }

    public static void setScanFlag(int flag) {
        final AppPrefs prefs = AppPrefs.getInstance();
        // Any value other than 1 makes start do nothing.
        prefs.putInt2("key_photo_recovery_scan", flag);
    }
}
