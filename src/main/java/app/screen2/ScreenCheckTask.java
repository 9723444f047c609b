/*
 * Background check posted by pollScreenState. It records the run time, recomputes shouldAdapt and
 * grows the interval, then clears checkPending last so the next poll may post again.
 */
package app.screen2;

import android.os.SystemClock;

import app.screen.Logger2;

public final class ScreenCheckTask implements Runnable {

        public final void run() {
            long uptimeMillis = SystemClock.uptimeMillis();
            OppoScreenAdapter.setLastCheckTime(uptimeMillis);
            OppoScreenAdapter.setShouldAdapt(OppoScreenAdapter.isAdaptable());

            // back off: double the interval until it passes one hour
            if (OppoScreenAdapter.getCheckInterval() <= 1000 * 60 * 60) {
                // Starting from 1000 ms, the interval stops at 4,096,000 ms after 12 doublings,
                // because 2,048,000 still passes the test.
                OppoScreenAdapter.setCheckInterval(OppoScreenAdapter.getCheckInterval() << 1);
            }
            Logger2.log("OppoScreenStateWatcher", "PAST_DUE_TIME:" + OppoScreenAdapter.getCheckInterval()
                    + "  shouldAdapt:" + OppoScreenAdapter.isShouldAdapt());
            OppoScreenAdapter.setCheckPending(false);
        }
    }
