/*
 * Relays progress from a ProgressSource to the counter's UI handler. Each value travels in arg1 of
 * a MSG_WHAT_CHANGE_BG_COLOR message.
 */
package app.boost.counter;

import app.ripple.core.progress.ProgressSource;

public class ProgressCallbackListener implements ProgressSource.Callback {

    public final ProgressCounter owner;

    public ProgressCallbackListener(ProgressCounter counter) {
        owner = counter;
    }

    @Override
    public void onProgress(int value) {
        // Drops any message still queued first, so a burst of progress calls leaves only the
        // newest value pending.
        ProgressCounter.getUiHandler(owner).removeMessages(ProgressCounter.MSG_WHAT_CHANGE_BG_COLOR);
        ProgressCounter.getUiHandler(owner).sendMessage(ProgressCounter.getUiHandler(owner).obtainMessage(ProgressCounter.MSG_WHAT_CHANGE_BG_COLOR, value, 0));
    }

}
