/*
 * Runs once on its own thread. It loads the clear filter only when FilterConfig reports it
 * enabled, then marks FilterState as not running and wakes all threads waiting on its lock. An
 * Exception from loading is printed and does not stop that update.
 */
package app.filter.http;

import clean.background.ClearFilterLoader;

import com.alterel.filter.FilterConfig;
import com.alterel.filter.FilterState;
import com.alterel.keniu.security.MoSecurityApplication;

public final class FilterReadyNotifier extends Thread {
    @Override
    public void run() {
        MoSecurityApplication.getInstance().getApplicationContext();
        System.currentTimeMillis();
        
        try {
            if (FilterConfig.isEnabled()) {
                ClearFilterLoader.getInstance().loadClearFilter();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is cleared before notifyAll, so woken waiters that re-check the state see it
        // stopped.
        FilterState.setRunning(false);
        // wake up threads waiting on the filter state
        synchronized (FilterState.getLock()) {
            FilterState.getLock().notifyAll();
        }
    }

}
