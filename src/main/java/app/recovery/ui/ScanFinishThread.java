/*
 * Waits for a scanner's pool to finish and then delivers finish through the wrapper.
 */
package app.recovery.ui;

import java.util.concurrent.TimeUnit;

//扫描收尾
public class ScanFinishThread extends Thread {

    public final PhotoScanner.ListenerWrapper wrapper;

    public ScanFinishThread(PhotoScanner.ListenerWrapper wrapper) {
        super();
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        super.run();
        // shutdown lets queued tasks run but refuses new ones; after up to 10 minutes the
        // remaining tasks are interrupted, and onFinish is called on every path, including
        // interruption.
        wrapper.scanner.executor.shutdown();
        try {
            boolean isTerminated = wrapper.scanner.executor.awaitTermination(
                    10, TimeUnit.MINUTES);
            if (isTerminated) {
                wrapper.onFinish();
            } else {
                wrapper.scanner.executor.shutdownNow();
                wrapper.onFinish();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            wrapper.onFinish();
        }
    }
}
