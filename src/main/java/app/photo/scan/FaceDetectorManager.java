/*
 * Runs face checks on batches of scan results on a small fixed thread pool and reports matches
 * through a listener. Each submitted batch becomes a DetectTask whose future is kept in
 * pendingTasks under its first file's path, and the task removes that entry when it finishes.
 * cancelAll stops the pool at once and cancels the tracked futures. shutdownGracefully lets queued
 * batches finish on a ShutdownWatcher thread, which then sets stopped and calls onStop.
 */
package app.photo.scan;

import android.content.Context;

import androidx.annotation.NonNull;

import app.recovery.ui.AppLog;
import app.recovery.ui.PhotoScanner.ScanResult2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class FaceDetectorManager {
    public final int poolSize = computePoolSize();
    public final ExecutorService executor = Executors.newFixedThreadPool(poolSize, new NamedThreadFactory());
    public boolean stopped = false;
    public DetectListener listener;

    public Map<String, Future<?>> pendingTasks = new ConcurrentHashMap<>();
    public ThreadLocal<List<ScanResult2>> listLocal = new FaceListLocal(this);
    public Context context;

    public FaceDetectorManager(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * Always yields 2: calculated is at least 2 and the outer min caps it at 2. So 8 cores give 4
     * and then 2, and 1 core gives 2.
     */
    public static int computePoolSize() {
        int core = Runtime.getRuntime().availableProcessors();
        int calculated = Math.max(core / 2, 2);
        return Math.min(2, calculated);
    }

    /**
     * 立即关闭线程池并取消所有已提交的任务
     */
    public void cancelAll() {
        // stopped is set only after a graceful shutdown completes, so this still runs when the
        // pool has merely been asked to shut down.
        if (!stopped) {
            executor.shutdownNow();
            for (Map.Entry<String, Future<?>> futureEntry : pendingTasks.entrySet()) {
                Future<?> future = futureEntry.getValue();
                if (future != null) {
                    future.cancel(true);
                }
            }
            CacheRegistry.getInstance().flush();
        }
    }

    /**
     * 提交对一组目标文件 的检测任务
     */
    synchronized public void submitDetection(List<ScanResult2> faces) {
        // This path calls the listener without a null check, so setListener must come before any
        // submission that can reach it.
        if (executor.isShutdown()) {
            listener.onError(new Exception("shut down"));
            return;
        }
        if (faces == null || faces.size() <= 0) {
            return;
        }
        AppLog.debug("FaceDetectorManager1", "放入了任务");
        Future<?> future = executor.submit(new DetectTask(faces));
        try {
            // Keyed by the first file's path. A later batch with the same first path replaces the
            // earlier entry. Exceptions here, such as from a result with no file, are ignored.
            pendingTasks.put(faces.get(0).getFile().getAbsolutePath(), future);
        } catch (Exception ex) {
        }
    }

    /**
     * 对已加入的任务中的文件 进行检测，在检测完成后停止
     */
    synchronized public void shutdownGracefully() {
        if (!executor.isShutdown()) {
            new ShutdownWatcher(this).start();
        }
    }

    public void setListener(@NonNull DetectListener listener) {
        this.listener = listener;
    }

    public interface DetectListener {
        void onDetected(List<ScanResult2> list);

        void onError(Exception ex);

        void onStop();

        void onBegin(List<ScanResult2> task);
    }

    private static class NamedThreadFactory implements ThreadFactory {
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "photo recovery face detector -" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(), 0);
            t.setDaemon(false);
            // Priority 4 is one step below normal, and the threads are non-daemon.
            t.setPriority(4);
            return t;
        }
    }

    private class DetectTask implements Runnable {
        public List<ScanResult2> faces;

        public DetectTask(List<ScanResult2> faces) {
            this.faces = faces;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onBegin(faces);
            }
            // The same list is cleared and reused by the next batch on this thread, so a listener
            // that keeps the list passed to onDetected past the call must copy it.
            List<ScanResult2> resultLocal = listLocal.get();
            resultLocal.clear();
            for (ScanResult2 face : faces) {
                // Only results that report isSelected after checkAndMark are collected. A batch
                // with none skips onDetected.
                face.checkAndMark();
                if(face.isSelected()){
                    resultLocal.add(face);
                }
            }
            AppLog.debug("FaceDetectorManager2", "人物识别数量" + resultLocal.size());
            if (listener != null && resultLocal.size() > 0) {
                listener.onDetected(resultLocal);
            }
            try {
                pendingTasks.remove(faces.get(0).getFile().getAbsolutePath());
            } catch (Exception ex) {
            }
        }
    }
}
