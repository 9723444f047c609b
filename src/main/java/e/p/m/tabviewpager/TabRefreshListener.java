/*
 * Bridges adapter data changes to the tab strip: when the pager adapter reports a change, it
 * refreshes the controller's TabView so the tabs match the new fragment list.
 */
package e.p.m.tabviewpager;

/**
 * listener to refresh when dataSetChanged
 */

public class TabRefreshListener implements TabPagerAdapter.PagerDataListener{

    public final TabViewController controller;

    public TabRefreshListener(TabViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onDataSetChanged() {
        TabViewController.getTabView(controller).refresh();
    }
}
