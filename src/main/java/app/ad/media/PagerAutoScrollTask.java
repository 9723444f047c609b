/*
 * Runnable on the auto-scroll loop. When an adapter exists and auto-scroll is on, it asks the
 * pager's handler to either scroll now or only reschedule. If either check fails, nothing is sent,
 * and the loop stops.
 */
package app.ad.media;

import com.cmcm.ad.ui.view.widget.CycleViewPager;

public class PagerAutoScrollTask implements Runnable {
    public final CycleViewPager pager;

    public PagerAutoScrollTask(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        if (CycleViewPager.getAdapter(pager) != null && CycleViewPager.isAutoScrollEnabled(pager)) {
            // Scrolls only when more than the interval minus 500 ms has passed: with a 3000 ms
            // interval, 2600 ms elapsed scrolls and 2400 ms reschedules.
            if (System.currentTimeMillis() - CycleViewPager.getLastScrollTime(pager) > CycleViewPager.getScrollInterval(pager) - 500) {
                CycleViewPager.getScrollHandler(pager).sendEmptyMessage(CycleViewPager.getScrollMessage(pager));
            } else {
                CycleViewPager.getScrollHandler(pager).sendEmptyMessage(CycleViewPager.getRescheduleMessage(pager));
            }
        }
    }
}
