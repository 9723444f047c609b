/*
 * Handler that carries out CycleViewPager auto-scroll on the messages PagerAutoScrollTask sends.
 * The scroll message advances the page, and the reschedule message only waits again. Both branches
 * run only while pages exist, and both re-post the pager's autoScrollTask after the scroll
 * interval, so the task and this handler keep a loop going.
 */
package app.ad.media;

import android.os.Handler;
import android.os.Message;

import com.cmcm.ad.ui.view.widget.CycleViewPager;

public class PagerAutoScrollHandler extends Handler {
    public final CycleViewPager pager;

    public PagerAutoScrollHandler(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == CycleViewPager.getScrollMessage(pager) && CycleViewPager.getPageViews(pager).size() > 0) {
            if (!CycleViewPager.isScrollPaused(pager)) {
                // Wraps around: with 3 pages and current position 2, the next index is (2+1)%3 =
                // 0.
                int nextIndex = (CycleViewPager.getCurrentPosition(pager) + 1) % CycleViewPager.getPageViews(pager).size();
                CycleViewPager.getViewPager(pager).setCurrentItem(nextIndex, true);
            }
            // PagerAutoScrollTask compares against this time to decide whether the next run
            // scrolls or reschedules.
            CycleViewPager.setLastScrollTime(pager, System.currentTimeMillis());
            // Removing pending copies before posting keeps this path from queuing the task twice.
            CycleViewPager.getScrollHandler(pager).removeCallbacks(pager.autoScrollTask);
            CycleViewPager.getScrollHandler(pager).postDelayed(pager.autoScrollTask, CycleViewPager.getScrollInterval(pager));
        } else if (msg.what == CycleViewPager.getRescheduleMessage(pager) && CycleViewPager.getPageViews(pager).size() > 0) {
            // No page change and no timestamp update here; the interval wait simply restarts.
            CycleViewPager.getScrollHandler(pager).removeCallbacks(pager.autoScrollTask);
            CycleViewPager.getScrollHandler(pager).postDelayed(pager.autoScrollTask, CycleViewPager.getScrollInterval(pager));
        }
    }
}
