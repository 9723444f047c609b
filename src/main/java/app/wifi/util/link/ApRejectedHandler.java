package app.wifi.util.link;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the single worker thread of WifiRecordStore's save executor, which hands it in as its
 * thread factory; DiscardOldestPolicy beside it decides what an overflowing queue drops.
 */
public class ApRejectedHandler implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "WifiRecordStore-save");
        thread.setDaemon(true);
        return thread;
    }
}
