/*
 * TimerTask that SearchTextWatcher schedules one second after typing settles; it keeps the watcher
 * that scheduled it.
 */
package account.detect.flow;

import java.util.TimerTask;

public class SearchDebounceTask extends TimerTask {
    public final SearchTextWatcher watcher;

    public SearchDebounceTask(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
    }
}
