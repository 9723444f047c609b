/*
 * Handler that, on message 1000, runs one screen and keyguard check and reposts the same message a
 * second later, so polling continues until stopPolling removes it.
 */
package app.screen2;

import android.os.Handler;
import android.os.Message;

public class PollHandler extends Handler {

    public final ScreenStateWatcher watcher;

    public PollHandler(ScreenStateWatcher watcher) {
        super();
        this.watcher = watcher;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1000) {
            ScreenStateWatcher.runCheck(watcher);
            ScreenStateWatcher.getPollHandler(watcher).sendEmptyMessageDelayed(1000, 1000);
        }
    }
}
