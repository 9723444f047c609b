/*
 * Forwards tab clicks from a TabView to the controller's ViewPager, so tapping a tab moves the
 * pager to the page with the same index.
 */
package e.p.m.tabviewpager;

import android.util.Log;

import com.special.home.tabviewpager.TabItemView;
import com.special.home.tabviewpager.TabView;

/**
 * TabClickHandler
 */
public class TabClickHandler implements TabView.OnTabClickListener {
    public final TabViewController controller;

    public TabClickHandler(TabViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onTabClick(int position, TabItemView itemView) {
        // The pager is read from the controller on each click, so a pager swapped in later is
        // still the one moved.
        TabViewController.getViewPager(controller).setCurrentItem(position);
        Log.e("TabDebug", "setCurrentItem index:" + position);
    }
}
