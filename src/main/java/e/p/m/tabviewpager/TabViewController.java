/*
 * Links a TabView strip and a ViewPager so both show the same page. Tab clicks move the pager
 * through TabClickHandler, pager scrolling moves the tab indicator, and each page selection
 * records the page's type and tells the page whether a drag reached it. setAdapter must be called
 * before selection works: it gives one adapter to both views and hooks adapter changes to a tab
 * refresh. A page can be chosen by type directly or from an intent extra.
 */
package e.p.m.tabviewpager;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.page.info.CardInfo;

import com.special.base.fragment.PageType;
import com.special.home.tabviewpager.TabView;

public class TabViewController {

    public TabView tabView;
    public ViewPager viewPager;

    @PageType
    public int pageType = 3;
    public TabPagerAdapter adapter;

    public TabViewController(TabView tabView, ViewPager viewPager) {
        this.tabView = tabView;
        this.viewPager = viewPager;

        // A limit of 100 keeps up to 100 pages on each side of the current one alive, so in
        // practice every fragment stays created while swiping.
        this.viewPager.setOffscreenPageLimit(100);

        this.tabView.setOnTabClickListener(new TabClickHandler(this));//set click listener to tab
        this.viewPager.addOnPageChangeListener(new PageChangeHandler());//tabview & viewpager link
    }

    private class PageChangeHandler implements ViewPager.OnPageChangeListener {
        /**
         * True from the start of a drag until the pager is idle again, including while it settles,
         * so onPageSelected can tell a swipe from a selection made in code.
         */
        public boolean scrolling = false;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Passes the fractional offset so the tab indicator can follow the finger between two
            // tabs.
            getTabView(TabViewController.this).onPageScrolled(position, positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log.e("TabDebug", "onPageScrollStateChanged state:" + state);
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    scrolling = false;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    scrolling = true;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {//wrap call fragment's method
            Log.e("TabDebug", "onPageSelected position:" + position);
            // Assumes an adapter is set and every page implements CardInfo, which
            // TabPagerAdapter.addFragment enforces.
            pageType = ((CardInfo) getAdapter(TabViewController.this).getItem(position)).getPageType();
            ((CardInfo) getAdapter(TabViewController.this).getItem(position)).setSelected(scrolling);
        }
    }

    public static ViewPager getViewPager(TabViewController self) {
        return self.viewPager;
    }

    public static TabView getTabView(TabViewController self) {
        return self.tabView;
    }

    public static TabPagerAdapter getAdapter(TabViewController self) {
        return self.adapter;
    }

    public static int setPageType(TabViewController self, int pageType) {
        return self.pageType = pageType;
    }

    /**
     * Passing null detaches both views, and no change listener is registered in that case.
     */
    public void setAdapter(@Nullable TabPagerAdapter adapter) {
        this.adapter = adapter;
        this.tabView.setAdapter(this.adapter);
        this.viewPager.setAdapter(this.adapter);
        if (this.adapter != null) {
            this.adapter.setChangeListener(new TabRefreshListener(this));//依赖adapter
        }
    }

    public void selectPageFromIntent(Intent intent) {
        // Type 1 is used both when the intent is null and when it lacks the tab_type extra.
        int pageType = 1;

        if (intent != null) {
            pageType = intent.getIntExtra("tab_type", 1);
        }

        selectPage(pageType);
    }

    public void selectPage(@PageType int pageType) {
        // Before setAdapter has been called with an adapter, this does nothing.
        if (adapter == null || viewPager == null) {
            return;
        }

        int index = adapter.findPositionOfType(pageType);
        // Jumps straight to the page without the smooth-scroll animation.
        viewPager.setCurrentItem(index, false);
        Log.e("TabDebug", "toPage index:" + index);
    }

    @PageType
    public int getPageType() {
        return pageType;
    }
}
