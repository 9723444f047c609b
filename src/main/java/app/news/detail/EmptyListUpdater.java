/*
 * Runnable that checks a NewsFragment's adapter when it runs. With no items, it ends the refresh,
 * notifies the fragment, switches the content switcher to child 1 and sets the empty text and
 * icon. Otherwise it tells the fragment the list is ready.
 */
package app.news.detail;

import com.special.news.R;

public class EmptyListUpdater implements Runnable {

    public final NewsFragment listFragment;

    public EmptyListUpdater(NewsFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void run() {
        if (listFragment.adapter.getCount() == 0) {
            NewsFragment.getRefreshLayout(listFragment).finishRefresh();
            NewsFragment.onListEmpty(listFragment);
            NewsFragment.getContentSwitcher(listFragment).setDisplayedChild(1);
            NewsFragment.getEmptyView(listFragment).setRefreshText(R.string.news_almelor_sdk_list_empty_r1);
            NewsFragment.getEmptyView(listFragment).setRefreshImage(R.drawable.news_news_net_error_icon);
        } else {
            NewsFragment.onListReady(listFragment);
        }
    }
}
