/*
 * A thread whose run hands its stored CacheUpdater to CacheUpdater.runCheckAndUpdate, so that work
 * runs off the starting thread.
 */
package app.cleanup;

import com.alterel.appdata.CacheUpdater;

public class CleanupThread extends Thread {

    public final CacheUpdater owner ;

    public CleanupThread(CacheUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CacheUpdater.runCheckAndUpdate(owner);
    }
}
