/*
 * Worker thread that waits on the fragment's lock until the fragment is ready, then calls
 * continueScan outside the lock. An aborted flag makes it exit at once. A cancelled flag, seen
 * while waiting or after waking, makes it exit without continuing. Each flag is cleared as it is
 * consumed, so it stops one run only.
 */
package security.scan;

import com.ex.security.SecurityTimeWallFragment;

public class TimeWallThread extends Thread {
    public final SecurityTimeWallFragment fragment;

    public TimeWallThread(SecurityTimeWallFragment scanFragment, String name) {
        super(name);
        this.fragment = scanFragment;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        // Checked before taking the lock; clearing it here lets the next thread run normally.
        if (SecurityTimeWallFragment.isAborted(this.fragment)) {
            SecurityTimeWallFragment.setAborted(this.fragment, false);
            return;
        }
        synchronized (SecurityTimeWallFragment.getLock(this.fragment)) {
            while (!SecurityTimeWallFragment.isReady(this.fragment)) {
                if (SecurityTimeWallFragment.isCancelled(this.fragment)) {
                    SecurityTimeWallFragment.setCancelled(this.fragment, false);
                    return;
                }
                try {
                    // Whoever sets ready or cancelled must call notify on this same lock, because
                    // wait() has no timeout.
                    SecurityTimeWallFragment.getLock(this.fragment).wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Checked again after the loop, because ready and cancelled can both be set before
            // this thread wakes.
            if (SecurityTimeWallFragment.isCancelled(this.fragment)) {
                SecurityTimeWallFragment.setCancelled(this.fragment, false);
                return;
            }
        }
        // Called after leaving the synchronized block, so continueScan does not run while holding
        // the lock.
        SecurityTimeWallFragment.continueScan(this.fragment);
    }
}
