package app.news.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cm.content.almelor.ui.NewsOnePageDetailActivity;
import com.cm.content.almelor.ui.NewsWebViewDetailActivity;
import com.cm.content.almelor.ui.indicator.PagerSlidingTabStrip;
import com.special.common.interfaces.news.INewsService;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.content.feed.core.ui.WifiScanOptimizer;
import app.news.TestNewsServer;
import app.news.detail.NewsFragment;
import app.news.detail.OnePageDetailFragment;
import app.news.feed.item.AbstractNewsItem;
import app.news.feed.item.AdItem;
import app.news.feed.item.BigIconNewsItem;
import app.news.feed.item.NewsItemFactory;
import app.start.AppRun;
import app.storage2.NewsDao;
import news.NewsManager;
import news.config.NewsItem;

/**
 * Job 2, the news tab from its route: the channel strip over the pager, the first channel's list
 * from the server (act=1), kept in almelor.db, load more at the end (act=3) and pull to refresh
 * (act=1 from the held offset), a big-picture row, and a row's dislike popup with its report;
 * off line, a channel's notice.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        TestNewsServer.start();
    }

    @Test
    public void tabListsChannelPagesAndRefreshes() throws Exception {
        TestNewsServer.prepare();
        INewsService service = (INewsService) ARouter.getInstance().build("/news/NewsServiceImpl").navigation();
        Fragment tab = service.createFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertEquals(6, ((NewsTabFragment) tab).getPageType());

        PagerSlidingTabStrip strip = (PagerSlidingTabStrip) NewsManager.instance.tabStripRef.get();
        assertEquals(15, strip.tabsContainer.getChildCount());
        assertEquals("Top", ((android.widget.TextView) strip.tabsContainer.getChildAt(0)).getText().toString());

        WifiScanOptimizer pager = NewsManager.instance.adapterRef.get();
        TestNewsServer.await(() -> pager.getCurrentFragment() != null
                && newsRows((NewsFragment) pager.getCurrentFragment()) == 10);
        final NewsFragment channel = (NewsFragment) pager.getCurrentFragment();
        assertEquals("1", TestNewsServer.lastRequest("/news/fresh", "1", channel.scenario.getHexId()).get("act"));
        // the loaded page shows its list, not the empty notice (once shown, a page taken for empty loads anew)
        assertTrue(channel.isViewReady() && channel.contentSwitcher.getDisplayedChild() == 0);
        TestNewsServer.await(() -> NewsDao.getInstance().getMaxSeq(channel.scenario) > 0);

        // scrolled to its end as a finger would, the list asks for the next page (act=3) and appends it
        ListView rows = channel.listView.getRefreshableView();
        for (int i = 0; i < 20 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            rows.scrollListBy(rows.getHeight() / 2);
        }
        TestNewsServer.await(() -> newsRows(channel) == 12);
        assertEquals("10", TestNewsServer.lastRequest("/news/fresh", "3", channel.scenario.getHexId()).get("offset"));

        channel.listView.startRefresh();
        TestNewsServer.await(() -> !channel.listView.isRefreshing());
        assertEquals("12", TestNewsServer.lastRequest("/news/fresh", "1", channel.scenario.getHexId()).get("offset"));
        assertEquals(12, newsRows(channel));
        assertEquals(12, NewsDao.getInstance().queryItems(channel.scenario, null, null, null, null, null, null, null).size());
        assertTrue(channel.isViewReady());

        // a row tap opens the item by its action: 0x02 the one-page article, 0x01 its URL in the web view
        assertEquals(NewsOnePageDetailActivity.class.getName(), tap(channel, "0x02").getComponent().getClassName());
        Intent web = tap(channel, "0x01");
        assertEquals(NewsWebViewDetailActivity.class.getName(), web.getComponent().getClassName());
        ActivityController<NewsWebViewDetailActivity> page = Robolectric.buildActivity(NewsWebViewDetailActivity.class, web).setup();
        String url = ((NewsItem) web.getSerializableExtra(":news")).getUrl();
        assertTrue(url.startsWith("http://127.0.0.1:" + TestNewsServer.server.getPort() + "/article/"));
        assertTrue(shadowOf((WebView) ((OnePageDetailFragment) page.get().getCurrentFragment()).getWebView()).getLastLoadedUrl().startsWith(url));
        page.pause().stop().destroy();

        // a big-picture row (0x08) has its title and time on its bottom bar, over the picture
        View big = null;
        for (int i = 0; big == null && i < channel.adapter.getCount(); i++) {
            big = channel.adapter.getItem(i) instanceof BigIconNewsItem ? channel.adapter.getView(i, null, rows) : null;
        }
        assertSame(big.findViewById(R.id.news_item_bottom), big.findViewById(R.id.item_title).getParent());
        assertSame(big.findViewById(R.id.news_item_bottom), big.findViewById(R.id.item_source).getParent());

        // a row's dislike popup: it opens with its title and button, a reason is reported (act 7)
        // and the row leaves the list
        View row = null;
        for (int i = 0; i < rows.getChildCount() && row == null; i++) {
            View close = rows.getChildAt(i).findViewById(R.id.dislike_close_btn_layout);
            row = close != null && close.getVisibility() == View.VISIBLE ? rows.getChildAt(i) : null;
        }
        row.findViewById(R.id.dislike_close_btn_layout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(activity.getString(R.string.news_optimize), ((TextView) popup.findViewById(R.id.textview_tips)).getText().toString());
        assertEquals(activity.getString(R.string.news_disinclination), ((TextView) popup.findViewById(R.id.submit_btn)).getText().toString());
        popup.findViewById(R.id.keyword1).performClick();
        popup.findViewById(R.id.submit_btn).performClick();
        assertEquals(11, newsRows(channel));
        TestNewsServer.await(() -> TestNewsServer.reported("\"act\":\"7\""));
    }

    /** An item whose channel mask is hex with a letter, as formatHex writes ten (0x0a), gets its row. */
    @Test
    public void hexChannelMaskItemGetsItsRow() throws Exception {
        NewsItem item = new NewsItem().fromJson(new JSONObject("{\"contentid\":\"h1\",\"display\":\"0x01\",\"action\":\"0x02\",\"channel\":\"0x0a\"}"));
        assertEquals(1, NewsItemFactory.buildItems(Collections.singletonList(item), AlmeLorScenario.defaultScenario(),
                null, false, (byte) 0, new NewsItemFactory.PositionCounter(0)).size());
    }

    /**
     * Off line, a channel asks nothing and shows its no-network notice, not a spinner; back on
     * line, a tap on the notice loads the list.
     */
    @Test
    public void offlineChannelShowsNoticeAndLoadsWhenBackOnline() throws Exception {
        TestNewsServer.prepare();
        AppRun.goOffline(RuntimeEnvironment.getApplication());
        Map<String, String> lastFeed = TestNewsServer.lastRequest("/news/fresh", null, null);
        NewsFragment channel = openOfflineChannel();
        assertEquals(channel.getString(R.string.news_almelor_sdk_list_empty_r1), channel.emptyView.notifyText.getText().toString());
        assertSame(lastFeed, TestNewsServer.lastRequest("/news/fresh", null, null));

        AppRun.goOnline(RuntimeEnvironment.getApplication());
        channel.emptyView.performClick();
        TestNewsServer.await(() -> newsRows(channel) == 10 && channel.contentSwitcher.getDisplayedChild() == 0);
    }

    /** Off line, a pull to refresh says so with the app's no-network text. */
    @Test
    public void offlinePullToRefreshToastsTheNoNetworkText() throws Exception {
        TestNewsServer.prepare();
        AppRun.goOffline(RuntimeEnvironment.getApplication());
        NewsFragment channel = openOfflineChannel();
        // past the toast throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        channel.listView.startRefresh();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(channel.getString(R.string.news_nv_error_net_not_connect), text.getText().toString());
        AppRun.goOnline(RuntimeEnvironment.getApplication());
    }

    /** Opens the news tab off line; its first channel, once it shows the no-network notice. */
    static NewsFragment openOfflineChannel() throws Exception {
        INewsService service = (INewsService) ARouter.getInstance().build("/news/NewsServiceImpl").navigation();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, service.createFragment()).commitNow();
        WifiScanOptimizer pager = NewsManager.instance.adapterRef.get();
        TestNewsServer.await(() -> pager.getCurrentFragment() != null
                && ((NewsFragment) pager.getCurrentFragment()).contentSwitcher.getDisplayedChild() == 1);
        final NewsFragment channel = (NewsFragment) pager.getCurrentFragment();
        TestNewsServer.await(() -> !channel.listView.isRefreshing());
        return channel;
    }

    /** Taps the first row whose item has the action; the activity it starts. */
    static Intent tap(NewsFragment channel, String action) {
        ListView rows = channel.listView.getRefreshableView();
        for (int i = 0; i < channel.adapter.getCount(); i++) {
            Object row = channel.adapter.getItem(i);
            if (row instanceof AbstractNewsItem && action.equals(((AbstractNewsItem) row).getNewsItem().getAction())) {
                int at = i + rows.getHeaderViewsCount();
                rows.performItemClick(rows.getChildAt(at - rows.getFirstVisiblePosition()), at, rows.getItemIdAtPosition(at));
                break;
            }
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The list's news rows (ad rows left out). */
    static int newsRows(NewsFragment channel) {
        int rows = 0;
        for (int i = 0; i < channel.adapter.getCount(); i++) {
            rows += channel.adapter.getItem(i) instanceof AdItem ? 0 : 1;
        }
        return rows;
    }
}
