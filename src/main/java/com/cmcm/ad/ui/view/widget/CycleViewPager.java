package com.cmcm.ad.ui.view.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.ad.media.BannerItem;
import app.ad.media.DeltypeClickListener;
import app.ad.media.PagerAutoScrollHandler;
import app.ad.media.PagerAutoScrollTask;
import app.ad.media.PagerTouchForwarder;

/**
 * A banner of ad pages that turns round by itself (every scrollInterval ms, unless paused); a tap
 * on a page goes to the item click listener with the page's banner item.
 */
public class CycleViewPager extends FrameLayout {
    public interface ItemClickListener {
        void onItemClick(BannerItem item, int position, View view);
    }

    private static final int MSG_SCROLL = 100;
    private static final int MSG_RESCHEDULE = 101;

    private final ViewPager viewPager;
    private final List<View> pageViews = new ArrayList<>();
    private final List<BannerItem> bannerItems = new ArrayList<>();
    private CyclePagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ItemClickListener itemClickListener;
    private final Handler scrollHandler = new PagerAutoScrollHandler(this);
    public final Runnable autoScrollTask = new PagerAutoScrollTask(this);
    private int scrollInterval = 4000;
    private boolean autoScrollEnabled = true;
    private boolean scrollPaused;
    private long lastScrollTime;

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager);
        setOnTouchListener(new PagerTouchForwarder(this));
    }

    public void setData(List<BannerItem> items, ItemClickListener listener) {
        bannerItems.clear();
        bannerItems.addAll(items);
        pageViews.clear();
        // the last item before the first and the first after the last, so the pages go round
        int n = items.size();
        for (int i = -1; i <= n && n > 0; i++) {
            TextView page = new TextView(getContext());
            page.setText(items.get((i + n) % n).getTitle());
            pageViews.add(page);
        }
        itemClickListener = listener;
        adapter = new CyclePagerAdapter(this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1, false);
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int last = pageViews.size() - 1;
                if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() == 0) {
                    viewPager.setCurrentItem(last - 1, false);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() == last) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        lastScrollTime = System.currentTimeMillis();
        scrollHandler.removeCallbacks(autoScrollTask);
        scrollHandler.postDelayed(autoScrollTask, scrollInterval);
    }

    public void setScrollPaused(boolean paused) { scrollPaused = paused; }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!pageViews.isEmpty()) {
            scrollHandler.removeCallbacks(autoScrollTask);
            scrollHandler.postDelayed(autoScrollTask, scrollInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public class CyclePagerAdapter extends PagerAdapter {
        public final CycleViewPager pager;

        CyclePagerAdapter(CycleViewPager pager) {
            this.pager = pager;
        }

        @Override
        public int getCount() { return pageViews.size(); }

        @Override
        public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pageViews.get(position);
            page.setOnClickListener(new DeltypeClickListener(this));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public static CyclePagerAdapter getAdapter(CycleViewPager p) { return p.adapter; }

    /** The shown page; the banner items count from 1, after the leading copy of the last one. */
    public static int getCurrentPosition(CycleViewPager p) { return p.viewPager.getCurrentItem(); }

    public static long getLastScrollTime(CycleViewPager p) { return p.lastScrollTime; }

    public static void setLastScrollTime(CycleViewPager p, long time) { p.lastScrollTime = time; }

    public static List<View> getPageViews(CycleViewPager p) { return p.pageViews; }

    public static List<BannerItem> getBannerItems(CycleViewPager p) { return p.bannerItems; }

    public static ItemClickListener getItemClickListener(CycleViewPager p) { return p.itemClickListener; }

    public static int getRescheduleMessage(CycleViewPager p) { return MSG_RESCHEDULE; }

    public static int getScrollMessage(CycleViewPager p) { return MSG_SCROLL; }

    public static Handler getScrollHandler(CycleViewPager p) { return p.scrollHandler; }

    public static int getScrollInterval(CycleViewPager p) { return p.scrollInterval; }

    public static ViewPager getViewPager(CycleViewPager p) { return p.viewPager; }

    public static boolean isAutoScrollEnabled(CycleViewPager p) { return p.autoScrollEnabled; }

    public static boolean isScrollPaused(CycleViewPager p) { return p.scrollPaused; }
}
