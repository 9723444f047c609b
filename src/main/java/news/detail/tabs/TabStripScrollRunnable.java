/*
 * Runnable wrapper that calls runPendingScroll on its strip, so the pending scroll can be posted
 * and run later.
 */
package news.detail.tabs;

import com.cm.content.almelor.ui.indicator.PagerSlidingTabStrip;

public class TabStripScrollRunnable implements Runnable {
    public final PagerSlidingTabStrip strip;

    public TabStripScrollRunnable(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void run() {
        PagerSlidingTabStrip.runPendingScroll(this.strip);
    }
}
