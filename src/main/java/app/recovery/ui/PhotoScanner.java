/*
 * Scans external storage for image files of at least 100 KB in a recognised format and reports
 * them in batches to a ScanListener. startScan checks the executor, storage permission, storage
 * root and scan state, then runs ImageLoadRunnable on its own thread. scanDirectory reports a
 * directory's direct images at once, puts known paths first among its subdirectories and submits
 * one ScanTask per subdirectory to a fixed pool, where scanRecursive walks each tree into a
 * per-thread ScanBuffer that delivers every six results. ScanFinishThread then shuts the pool down
 * and waits, and ListenerWrapper delivers a single onFinish and resets the state to idle; stopScan
 * moves the state to release, which halts walks and silences callbacks.
 */
package app.recovery.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.photo.matcher.ImageFileMatcher;
import app.photo.scan.CacheRegistry;
import app.photo.scan.FaceDetectionHelper;
import app.photo.scan.FileAcceptor;
import app.photo.scan.ImageFormatUtils;
import app.photo.scan.ImageType;
import app.photo.db.RecoveredPhoto;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PhotoScanner {

    /**
     * Upper bound for defaultThreadCount.
     */
    private final static int MAX_THREAD_COUNT = 2;
    /**
     * 扫描主线程定义的常量：空闲
     */
    private final static int SCAN_STATE_IDLE = 1;
    /**
     * 扫描主线程定义的常量：正在扫描
     */
    private final static int SCAN_STATE_SCANNING = 2;
    /**
     * 扫描主线程定义的常量：释放资源
     */
    private final static int SCAN_STATE_RELEASE = 3;

    /**
     * Number of results a ScanBuffer gathers before delivering them as one onProgress batch.
     */
    private final static int BUFFER_SIZE = 6;

    public final Context context;

    /**
     * Directory filter applied during recursion; it is the only filter field that is not final.
     */
    public FileAcceptor pathFilter;
    public final ImageFileMatcher fileFilter;

    public final int threadCount;
    public final ExecutorService executor;
    /**
     * Holds one of the SCAN_STATE constants: startScan moves idle to scanning, stopScan moves
     * scanning to release, resetScanState returns to idle.
     */
    public final AtomicInteger scanState;
    /**
     * Synchronized because futures are added on the scan thread while stopScan and resetScanState
     * may touch the list from other threads.
     */
    public final List<Future<String>> futures;

    /**
     * Set true once scanDirectory has submitted its tasks.
     */
    public final AtomicBoolean scanning;
    /**
     * Wall-clock milliseconds at which scanDirectory began submitting tasks.
     */
    public long lastScanTime = 0;

    //扫描线程工厂
    private static class ScanThreadFactory implements ThreadFactory {
        /**
         * Static, so every factory created in the process gets a distinct number in its thread
         * name prefix.
         */
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public ScanThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the
            // creating thread's group.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "photo recovery scan -" +
                    POOL_NUMBER.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names look like "photo recovery scan -1-thread-1"; a stack size of 0 means the
            // platform default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            t.setDaemon(false);
            // One step below normal priority, so scan workers yield to normal-priority threads.
            t.setPriority(Thread.NORM_PRIORITY - 1);
            return t;
        }
    }

    //目录过滤
    private static class PathFilter implements FileAcceptor {
        public static final String PIC_RECOVERY_PATH = Environment.getExternalStorageDirectory() + File.separator + "special_cn" + File.separator + "PicRecovery";
        public static final String DCIM_RECOVERY_PATH = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "照片恢复";
        public static final String CMSAFE_PATH = Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + ".cmsafeimage";
        /**
         * These directories are skipped only on an exact absolute-path match, not their
         * subdirectories.
         */
        public static final String[] EXCLUDED_DIRS = new String[]{RecoveredFileStore.RECOVERY_DIR_PATH, PIC_RECOVERY_PATH, DCIM_RECOVERY_PATH, CMSAFE_PATH};

        /**
         * Substrings read from the filterPath.txt asset; any directory whose absolute path
         * contains one is skipped, so an entry "cache" would exclude every path containing
         * "cache".
         */
        public List<String> filterPaths;

        public PathFilter(Context context) {
            filterPaths = new ArrayList<>();
            // The asset is read on every construction, and collectCandidates builds a fresh
            // instance per call.
            loadFilterFile(context);
        }

        public void loadFilterFile(Context context) {
            String content = readAsset(context, "filterPath.txt");
            // Splitting on newline and stripping carriage returns lets CRLF files work; blank
            // lines are dropped, and a missing asset yields an empty string that adds no entries.
            String[] lines = content.split("\n");
            if (lines != null && lines.length > 0) {
                for (String line : lines) {
                    if (line != null && line.length() > 0) {
                        if (line.contains("\r")) {
                            line = line.replace("\r", "");
                        }
                        if (line.length() > 0) {
                            filterPaths.add(line);
                        }
                    }
                }
            }
        }

        public String readAsset(Context context, String filename) {
            InputStream is = null;
            try {
                is = context.getAssets().open(filename);
                // The buffer is sized from available() and filled by a single read, then decoded
                // with the platform default charset; any exception yields an empty string.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                return new String(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return "";
        }

        @Override
        public boolean accept(File file, boolean scanSocial) {

            // Files are always rejected, so only directories, or paths that are not regular files,
            // reach the checks below.
            if (file == null || file.isFile()) {
                return false;
            }

            //需要过滤的本应用相关的目录
            for (String path : EXCLUDED_DIRS) {
                File excludedDir = new File(path);
                if (TextUtils.equals(excludedDir.getAbsolutePath(), file.getAbsolutePath())) {
                    return false;
                }
            }

            for (String filterPath : filterPaths) {
                if (file.getAbsolutePath().contains(filterPath)) {
                    return false;
                }
            }

            //需要过滤的不需要扫描的社交软件目录
            if (scanSocial) {
                for (String path : getExcludedPaths()) {
                    File excludedDir = new File(path);
                    if (TextUtils.equals(excludedDir.getAbsolutePath(), file.getAbsolutePath())) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    public enum FileType {
        SOCIALITY, OTHER,
    }

    /*
     *   图片的详细信息
     */
    public static class ScanResult2 {
        public File file;
        public String name;
        public boolean selected = false;
        public FileType type = FileType.OTHER;
        public boolean gif;

        /**
         * GIF results are never selected; others are selected when FaceDetectionHelper.hasFace
         * returns true, and each selected result is recorded in CacheRegistry with flag 8, plus 16
         * for social results.
         */
        public void checkAndMark() {
            //选中
            if (!TextUtils.equals(name, ImageType.GIF.name())) {
                selected = FaceDetectionHelper.hasFace(getFile(), gif);
            } else {
                selected = false;
            }

            //选中的图片写入缓存记录
            if (selected) {
                RecoveredPhoto item = new RecoveredPhoto();
                item.path = getFile().getAbsolutePath();
                item.date = getFile().lastModified();
                item.addFlag(8);
                if (type == FileType.SOCIALITY) {
                    item.addFlag(16);
                }
                item.operation = 0;
                CacheRegistry.getInstance().addItem(item);
            }
        }

        public File getFile() {
            return file;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public FileType getType() {
            return type;
        }

        /**
         * Looks up the cache record by absolute path; if found, copies its flag-8 state into
         * selected and returns it, otherwise returns false and leaves selected unchanged.
         */
        public boolean isCached() {
            RecoveredPhoto item = CacheRegistry.getInstance().getItem(getFile().getAbsolutePath());
            if (item != null) {
                boolean selected = item.hasFlag(8);
                setSelected(selected);
                return selected;
            }

            return false;
        }

        public boolean isGif() {
            return gif;
        }

        public void setType(FileType type) {
            this.type = type;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /*
     *   扫描监听
     */
    public interface ScanListener {
        void onStart();

        void onProgress(@NonNull List<ScanResult2> list, float progress);

        /**
         * startScan reports codes 1 to 5 here, each before any scan work begins.
         */
        void onError(int errorCode, String msg);

        void onFinish();
    }

    //扫描监听包装类，保证结束回调只触发一次，释放后不再回调
    final class ListenerWrapper implements ScanListener {

        /**
         * Lets only the first of onError or onFinish through; it is set even when the listener
         * call itself is suppressed.
         */
        public boolean finished = false;

        public ScanListener listener;

        //所属扫描器，供收尾线程使用
        final PhotoScanner scanner = PhotoScanner.this;

        public ListenerWrapper(ScanListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        public void onProgress(@NonNull List<ScanResult2> list, float progress) {
            // Progress is dropped once stopScan has moved the state to release.
            if (listener != null && scanState.get() != SCAN_STATE_RELEASE) {
                listener.onProgress(list, 0);
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
            if (finished) {
                return;
            }
            finished = true;
            if (listener != null && scanState.get() != SCAN_STATE_RELEASE) {
                listener.onError(errorCode, msg);
            }
        }

        @Override
        public void onFinish() {
            if (finished) {
                return;
            }

            finished = true;
            if (listener != null && scanState.get() != SCAN_STATE_RELEASE) {
                listener.onFinish();
            }
            // Runs only on the first onFinish and returns the state to idle, so a later startScan
            // is not rejected with code 3; onError leaves the state as it is.
            resetScanState();
        }

        public void startFinishThread() {
            new ScanFinishThread(this).start();
        }
    }


    //文件过滤
    private final class FileFilter implements ImageFileMatcher {

        //图片文件最小大小
        private static final long MIN_IMAGE_FILE_SIZE = 100 * 1024;

        public FileFilter() {

        }

        //是否符合图片文件过滤条件
        @Override
        public boolean accepts(File candidate) {
            // Files under 100 KB (102400 bytes) are never reported.
            return candidate != null && candidate.isFile() && candidate.length() >= MIN_IMAGE_FILE_SIZE;
        }

        @Override
        public ImageType detectType(File file) {
            // Returns null for formats outside the supported set, and callers skip those files.
            return ImageFormatUtils.detectFormat(file.getAbsolutePath(), ImageType.supportedFormats());
        }
    }

    //扫描缓存区
    static class ScanBuffer {
        /**
         * Each pool thread has its own buffer through bufferHolder, so no locking is needed.
         */
        public final ArrayList<ScanResult2> items = new ArrayList<>();
        public int count = 0;
        public ScanListener listener;

        public void add(ScanResult2 item) {
            items.add(item);
            count++;

            // Every sixth add delivers the batch and clears it; with no listener set the counter
            // still resets but the items keep accumulating until reset.
            if (count == BUFFER_SIZE) {
                count = 0;
                if (listener != null) {
                    listener.onProgress(items, 0);
                    items.clear();
                }
            }
        }

        public void reset() {
            items.clear();
            count = 0;
        }

        /**
         * Delivers the remainder, e.g. 14 results go out as 6 and 6 from add, then 2 here.
         */
        public void flush() {
            if (listener != null && !items.isEmpty()) {
                listener.onProgress(items, 0);
                items.clear();
            }
        }

        public void setListener(ScanListener listener) {
            this.listener = listener;
        }
    }

    //扫描任务，文件夹扫描
    private final class ScanTask implements Runnable {
        public final List<File> files;
        public final ScanListener listener;
        /**
         * Comes from isInExcludedPath in scanDirectory, marks results as SOCIALITY and changes
         * which subdirectories the walk skips.
         */
        public boolean scanSocial;

        public ScanTask(List<File> files, boolean socialDir, ScanListener listener) {
            this.files = files;
            this.listener = listener;
            this.scanSocial = socialDir;//是否为社交软件目录
        }

        @Override
        public void run() {
            if (files == null || files.isEmpty()) {
                return;
            }

            for (final File dir : files) {
                if (dir.isFile()) {
                    continue;
                }

                // Reset before each directory so results left over from an earlier task on the
                // same pool thread are not sent with this one.
                ScanBuffer buffer = bufferHolder.get();
                buffer.reset();
                buffer.setListener(listener);
                scanRecursive(dir, scanSocial, buffer);
                buffer.flush();
            }
        }
    }

    //每个扫描线程各自的缓存区
    public ThreadLocal<ScanBuffer> bufferHolder = new PerThreadScanState(this);

    public PhotoScanner(Context context) {
        // Keeps the application context rather than the caller's, so the scanner does not hold on
        // to a shorter-lived context.
        this.context = context.getApplicationContext();
        pathFilter = new PathFilter(this.context);
        threadCount = defaultThreadCount();
        // ScanFinishThread shuts this pool down after one scan, so a later startScan on the same
        // instance fails with code 5.
        executor = Executors.newFixedThreadPool(threadCount, new ScanThreadFactory());
        scanState = new AtomicInteger(SCAN_STATE_IDLE);
        futures = Collections.synchronizedList(new ArrayList<Future<String>>());
        fileFilter = new FileFilter();
        scanning = new AtomicBoolean();
    }

    public static int defaultThreadCount() {
        // Always 2: the inner max is at least 2, so the outer min is 2, e.g. 8 cores give min(2,
        // 4) = 2 and 1 core gives min(2, 2) = 2.
        return Math.min(MAX_THREAD_COUNT, Math.max((Runtime.getRuntime().availableProcessors() / 2), MAX_THREAD_COUNT));
    }

    public final void resetScanState() {
        scanState.set(SCAN_STATE_IDLE);
        futures.clear();
    }

    public void startScan(@NonNull ScanListener listener) {
        ListenerWrapper wrapper = new ListenerWrapper(listener);
        // onStart fires before any check, so a listener can receive onStart followed by onError.
        wrapper.onStart();

        if (executor.isShutdown()) {
            wrapper.onError(5, "资源已经释放，需要重新new对象执行任务！");
            return;
        }

        if (!hasStoragePermission(context)) {
            wrapper.onError(1, "没有sd卡权限！");
            return;
        }

        File sd = Environment.getExternalStorageDirectory();
        if (!sd.exists() ||
                !sd.isDirectory()) {
            wrapper.onError(2, "没有找到指定目录！");
            return;
        }

        int state = scanState.get();
        if (state == SCAN_STATE_SCANNING) {
            wrapper.onError(3, "已有任务正在扫描！");
            return;
        }

        if (state == SCAN_STATE_RELEASE) {
            wrapper.onError(4, "正在等待上次任务取消！");
            return;
        }

        // Clears futures left by an earlier run before the state is set to scanning.
        resetScanState();

        scanState.set(SCAN_STATE_SCANNING);

        // The coordinating work runs on a dedicated thread outside the pool, so the caller returns
        // at once.
        Thread main = new Thread(null, new ImageLoadRunnable(this, sd, wrapper), "photo recovery scan main");
        main.start();
    }

    public final void scanDirectory(File dir, ListenerWrapper listener) {
        // A file, an unreadable directory or an empty one returns before any task is submitted or
        // the finish thread is started.
        if (dir == null || dir.isFile()) {
            return;
        }

        File[] fileArray = dir.listFiles();
        if (fileArray == null || fileArray.length == 0) {
            return;
        }

        List<File> files = new ArrayList<>();
        collectCandidates(fileArray, files, listener);

        //手机内存或sd卡一级目录排序
        moveKnownPathsFirst(files);

        lastScanTime = System.currentTimeMillis();

        try {
            for (File file : files) {
                // Each subdirectory becomes its own task, with the path as the future's result; a
                // rejected submission ends the loop, while tasks already queued still run.
                Future<String> future = executor.submit(
                        new ScanTask(Collections.singletonList(file),
                                isInExcludedPath(file), listener),
                        file.getAbsolutePath());
                futures.add(future);
            }

        } catch (Exception e) {
        }

        scanning.set(true);

        // Started only after every submission, because the finish thread shuts the pool down and
        // it would refuse later tasks.
        listener.startFinishThread();
    }

    public void stopScan() {
        // Release is set only over a running scan; it stops scanRecursive at its next directory
        // and silences progress, error and finish callbacks.
        if (scanState.get() == SCAN_STATE_SCANNING) {
            scanState.set(SCAN_STATE_RELEASE);
        }

        // shutdownNow interrupts running workers and drops queued tasks, and each future is also
        // cancelled with interruption.
        executor.shutdownNow();
        for (int i = 0; i < futures.size(); i++) {
            Future<String> future = futures.get(i);
            future.cancel(true);
        }
    }

    /**
     * Images directly in the scanned directory are reported together in one onProgress call with
     * type OTHER; directories accepted by a fresh PathFilter go to dirs.
     */
    public final void collectCandidates(File[] files, List<File> dirs, ListenerWrapper listener) {
        final List<ScanResult2> tmpList = new ArrayList<>();
        final PathFilter tmpFileFilter = new PathFilter(context);

        for (File file : files) {
            // Files that fail the size check fall into the else branch, but PathFilter rejects all
            // files, so only directories are added.
            if (file.isFile() && fileFilter.accepts(file)) {
                ImageType format = fileFilter.detectType(file);
                if (format != null) {
                    ScanResult2 result = new ScanResult2();
                    result.setFile(file);
                    final String name = format.name();
                    result.setName(name);

                    tmpList.add(result);
                }
            } else if (tmpFileFilter.accept(file, false)) {
                dirs.add(file);
            }
        }

        if (!tmpList.isEmpty()) {
            listener.onProgress(tmpList, 0);
        }
    }

    public static boolean isInExcludedPath(File dir) {
        if (dir == null || dir.isFile()) {
            return false;
        }

        //末尾加上分隔符，便于匹配以分隔符结尾的路径
        String dirPath = dir.getAbsolutePath() + File.separator;

        for (String path : getExcludedPaths()) {
            if (dirPath.contains(path)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Moves existing social paths, then the Android folder and DCIM, to the front in that order.
     * Since File equality compares paths, a top-level entry is removed before being reinserted,
     * while the deeper social paths are added as extra entries that get their own social tasks;
     * e.g. [Music, DCIM, Android] with MicroMsg present becomes [MicroMsg, Android, DCIM, Music].
     */
    public final void moveKnownPathsFirst(List<File> files) {
        File sd = Environment.getExternalStorageDirectory();
        String[] prioritizedPaths = new String[]{
                sd + File.separator + "Android",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(),
        };

        List<String> paths = new ArrayList<>();
        Collections.addAll(paths, getExcludedPaths());
        Collections.addAll(paths, prioritizedPaths);

        int offset = 0;
        for (String path : paths) {
            File moved = new File(path);
            if (moved.exists()) {
                files.remove(moved);
                files.add(offset, moved);
                offset++;
            }
        }
    }

    public static boolean hasStoragePermission(Context context) {
        // Below API 23 storage permission is granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

        return permission == PackageManager.PERMISSION_GRANTED;

    }

    public final void scanRecursive(File path, boolean social, @NonNull ScanBuffer buffer) {
        // The release check runs at every directory, so stopScan halts each walk at its next
        // directory.
        if (scanState.get() == SCAN_STATE_RELEASE || path == null || !path.isDirectory()) {
            return;
        }

        File[] children = path.listFiles();
        // listFiles returns null for unreadable directories, which are skipped.
        if (children == null) {
            return;
        }

        for (File file : children) {
            if (file.isFile()) {
                if (fileFilter.accepts(file)) {
                    ImageType format = fileFilter.detectType(file);
                    if (format != null) {
                        ScanResult2 result = new ScanResult2();
                        result.setFile(file);
                        final String name = format.name();
                        result.setName(name);
                        if (social) {
                            result.setType(FileType.SOCIALITY);
                        }

                        buffer.add(result);
                    }
                }
            } else if (pathFilter.accept(file, !social)) {
                scanRecursive(file, social, buffer);
            }
        }
    }

    /**
     * Three fixed paths under external storage, matched by exact path in PathFilter.accept and by
     * substring in isInExcludedPath.
     */
    public static final String[] excludedPaths;

    static {
        excludedPaths = new String[]{
                Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mm" + File.separator + "MicroMsg",
                Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator + "com.tencent.mobileqq" + File.separator + "Tencent" + File.separator + "MobileQQ" + File.separator + "chatpic",
                Environment.getExternalStorageDirectory() + File.separator + "sina" + File.separator,
        };
    }

    public static String[] getExcludedPaths() {
        return excludedPaths;
    }
}
