/*
 * Layout listener that, on the strip's next global layout, sets the strip's current position to
 * the pager's current page and scrolls that tab into view with no offset.
 */
package news.detail.tabs;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

import com.cm.content.almelor.ui.indicator.PagerSlidingTabStrip;

public class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PagerSlidingTabStrip strip;

    public TabStripLayoutListener(PagerSlidingTabStrip strip) {
        this.strip = strip;
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so later layout passes don't repeat the scroll; below
        // API 16 the older method name is used, because the newer one does not exist there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.strip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        PagerSlidingTabStrip.setCurrentPosition(this.strip, PagerSlidingTabStrip.getPager(this.strip).getCurrentItem());
        PagerSlidingTabStrip.scrollToChild(this.strip, PagerSlidingTabStrip.getCurrentPosition(this.strip), 0);
    }
}
