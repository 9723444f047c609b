package app.download3.event;

import android.os.Handler;
import android.os.Looper;

import app.download.model.DownloadItem;
import app.download3.DownloadManager;

/**
 * Sends a download record to the manager's listeners, on the main thread as every change is.
 */
public class DownloadEventSender {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void send(final DownloadItem item) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadManager.getInstance().listenerDepot.notifyListeners(item);
            }
        });
    }
}
