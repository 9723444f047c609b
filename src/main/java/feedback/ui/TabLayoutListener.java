/*
 * Runs once after the strip's next layout pass. It unregisters itself first so later layout passes
 * do not fire it again, then copies the pager's current item into the strip and scrolls the strip
 * to that tab with offset 0.
 */
package feedback.ui;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.special.setting.feedback.widget.PagerSlidingTabStrip;

public class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PagerSlidingTabStrip strip;

    public TabLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onGlobalLayout() {
        this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // The position must be stored before scrollToTab, because the scroll reads it back from
        // the strip.
        PagerSlidingTabStrip.setCurrentPosition(this.strip, PagerSlidingTabStrip.getPager(this.strip).getCurrentItem());
        PagerSlidingTabStrip.scrollToTab(this.strip, PagerSlidingTabStrip.getCurrentPosition(this.strip), 0);
    }
}
