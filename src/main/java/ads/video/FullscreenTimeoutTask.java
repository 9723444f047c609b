/*
 * Runs once, three seconds after a fullscreen ad was handed to the SDK, and fails the request with
 * code 800009 if no show or show-error callback has set the manager's shown flag by then.
 */
package ads.video;

import assistant.report.VideoAdShowReport;
import assistant.menu.api.MenuCallback;

/**
 * 3s后广告未展示则通知失败
 */
public class FullscreenTimeoutTask implements Runnable {

    public final FullscreenAdManager manager;
    public final MenuCallback listener;
    public final int posId;

    public FullscreenTimeoutTask(FullscreenAdManager manager, MenuCallback listener, int posId) {
        this.manager = manager;
        this.listener = listener;
        this.posId = posId;
    }

    @Override
    public void run() {
        // The flag is read when the task runs, so any callback that set it during the delay
        // cancels the failure.
        if (!FullscreenAdManager.isAdShown(manager)) {
            if (listener != null) {
                listener.onResult(800009, " no ad show result");
                VideoAdShowReport.report(manager.getReporter(), 7, 800009, 0, posId);
            }
        }
    }
}
