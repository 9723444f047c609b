/*
 * Handles tasks the scan pool refuses, such as those arriving after shutdown, by writing a debug
 * log line. The rejected runnable is neither run nor requeued.
 */
package app.recovery.scan;

import app.recovery.ui.AppLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class RejectedTaskHandler implements RejectedExecutionHandler {
    public final PhotoScanManager manager;

    public RejectedTaskHandler(PhotoScanManager photoScanManager) {
        this.manager = photoScanManager;
    }

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        AppLog.debug("photo-recovery-excetion", "\u53d1\u751f\u5f02\u5e38\u4e86");
    }
}
