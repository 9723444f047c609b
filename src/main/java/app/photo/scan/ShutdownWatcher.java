/*
 * Thread that shuts down a FaceDetectorManager's pool gracefully, so the caller is not blocked
 * while queued batches finish.
 */
package app.photo.scan;

import android.util.Log;

import java.util.concurrent.TimeUnit;

public class ShutdownWatcher extends Thread {
    public final FaceDetectorManager manager;

    public ShutdownWatcher(FaceDetectorManager faceDetectorManager) {
        super();
        this.manager = faceDetectorManager;
    }

    @Override
    public void run() {
        super.run();
        manager.executor.shutdown();
        try {
            // Waits with no practical limit. Even after an interrupt, the manager is still marked
            // stopped and onStop is called.
            boolean result = manager.executor.awaitTermination(Long.MAX_VALUE, TimeUnit.SECONDS);
            if (!result) {
                Log.d("FaceDetectorManager", "线程池关闭异常");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        manager.stopped = true;
        if (manager.listener != null) {
            manager.listener.onStop();
        }
    }
}
