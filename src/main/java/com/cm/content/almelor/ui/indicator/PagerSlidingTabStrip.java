package com.cm.content.almelor.ui.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import news.detail.tabs.TabStripLayoutListener;
import news.detail.tabs.TabStripScrollRunnable;
import news.detail.tabs.TabStripStateCreator;
import news.detail.tabs.TabStripTabClickListener;

/**
 * The news tab's channel strip: one tab per page of the pager, titled by the pager's adapter. The
 * current tab is drawn in the selected colour over an underline; tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public static final int SELECTED_COLOR = 0xFF2F80ED;
    public static final int NORMAL_COLOR = 0xFF333333;

    public final LinearLayout tabsContainer;
    public final Paint indicatorPaint = new Paint();
    public ViewPager pager;
    public int currentPosition;
    public int pendingScroll = -1;
    public boolean tabClicked;
    public boolean smoothScroll = true;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tabClicked = false;
                updateTabStyles();
                scrollToChild(PagerSlidingTabStrip.this, position, 0);
            }
        });
        refresh();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void refresh() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) {
            return;
        }
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new TabStripTabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabStripLayoutListener(this));
    }

    public final void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? SELECTED_COLOR : NORMAL_COLOR);
        }
        invalidate();
    }

    /** Whether a tab tap switches pages with the pager's slide. */
    public void setIsShowViewPagerChangedAnim(boolean animated) {
        smoothScroll = animated;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            float line = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - line, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    public static ViewPager getPager(PagerSlidingTabStrip strip) {
        return strip.pager;
    }

    public static void setCurrentPosition(PagerSlidingTabStrip strip, int position) {
        strip.currentPosition = position;
        strip.updateTabStyles();
    }

    public static int getCurrentPosition(PagerSlidingTabStrip strip) {
        return strip.currentPosition;
    }

    public static void setTabClicked(PagerSlidingTabStrip strip, boolean clicked) {
        strip.tabClicked = clicked;
    }

    public static boolean isSmoothScroll(PagerSlidingTabStrip strip) {
        return strip.smoothScroll;
    }

    /** Scrolls so that the tab at position sits offset pixels from the strip's left edge. */
    public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        strip.pendingScroll = position;
        strip.post(new TabStripScrollRunnable(strip));
    }

    public static void runPendingScroll(PagerSlidingTabStrip strip) {
        View tab = strip.tabsContainer.getChildAt(strip.pendingScroll);
        if (tab != null) {
            strip.smoothScrollTo(Math.max(0, tab.getLeft() - (strip.getWidth() - tab.getWidth()) / 2), 0);
        }
        strip.pendingScroll = -1;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPosition = saved.currentPosition;
        requestLayout();
    }

    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new TabStripStateCreator();

        public int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, TabStripStateCreator creator) {
            super(in);
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
