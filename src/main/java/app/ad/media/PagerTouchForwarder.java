/*
 * Touch listener that hands every event to the pager's inner ViewPager through dispatchTouchEvent.
 * It returns that call's result as whether the event was consumed.
 */
package app.ad.media;

import android.view.MotionEvent;
import android.view.View;

import com.cmcm.ad.ui.view.widget.CycleViewPager;

public class PagerTouchForwarder implements View.OnTouchListener {
    public final CycleViewPager pager;

    public PagerTouchForwarder(CycleViewPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return CycleViewPager.getViewPager(pager).dispatchTouchEvent(event);
    }
}
