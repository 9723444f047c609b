/*
 * Runs the SecurityDataManager's initialize call on a separate thread once start is called, not on
 * the caller's thread.
 */
package app.download;

import com.alterel.keniu.security.update.SecurityDataManager;

public class ResourceCleanerThread extends Thread {

    public final SecurityDataManager cleaner;

    public ResourceCleanerThread(SecurityDataManager securityDataManager) {
        this.cleaner = securityDataManager;
    }

    @Override
    public void run() {
        cleaner.initialize();
    }
}
