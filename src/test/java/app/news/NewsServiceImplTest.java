package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cm.content.almelor.pulltorefresh.NewsListView;
import com.special.common.interfaces.news.INewsService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.listener.TaskCallback;
import app.storage2.NewsDao;
import com.special.news.model.AlmeLorScenario;
import app.news.feed.item.TopRoundCornerItem;

/**
 * Job 4, the news feeds that the assistant page (primary) and the result page (secondary) embed:
 * each lists the server's news under its own scenario, follows pause and resume, and goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsServiceImplTest {

    @BeforeClass
    public static void server() throws Exception {
        TestNewsServer.start();
    }

    @Test
    public void feedsListNewsAndFollowTheirPage() throws Exception {
        TestNewsServer.prepare();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        INewsService service = (INewsService) ARouter.getInstance().build("/news/NewsServiceImpl").navigation();

        final NewsListView primary = (NewsListView) service.getPrimaryView(activity, new TaskCallback() {
            public void onStart() {
            }

            public void onFinish(int checkedNum) {
            }

            public void onScrolledToTop() {
            }
        });
        assertSame(primary, service.getPrimaryView(activity, null));
        activity.setContentView(primary);
        TestNewsServer.await(() -> primary.getRefreshableView().getAdapter().getCount() > 5);
        assertEquals("0x00001901", TestNewsServer.lastRequest("/news/fresh", "1", "0x00001901").get("scenario"));
        service.updatePrimaryState(0);
        service.updatePrimaryState(1);
        assertTrue(service.getFirstVisiblePosition2() >= 0);
        service.releasePrimary();
        assertEquals(-1, service.getFirstVisiblePosition2());

        TextView header = new TextView(activity);
        final NewsListView secondary = (NewsListView) service.getSecondaryView(activity, header);
        service.getSecondaryView(activity, header);
        final ListView list = secondary.getRefreshableView();
        assertEquals(1, list.getHeaderViewsCount());
        TestNewsServer.await(() -> list.getAdapter().getCount() > 5);
        assertTrue(((app.news.page.NewsListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter())
                .getItem(0) instanceof TopRoundCornerItem);
        service.updateSecondaryState(2);
    }

    /**
     * Job 5, reports: the assistant feed's shown rows go to the report URL as exposure events (act
     * 1) when the page pauses, and the answered ones are marked shown in almelor.db.
     */
    @Test
    public void pausedFeedReportsShownRows() throws Exception {
        TestNewsServer.prepare();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        INewsService service = (INewsService) ARouter.getInstance().build("/news/NewsServiceImpl").navigation();
        final NewsListView primary = (NewsListView) service.getPrimaryView(activity, null);
        activity.setContentView(primary);
        TestNewsServer.await(() -> primary.getRefreshableView().getChildCount() > 2);
        service.updatePrimaryState(0);
        TestNewsServer.await(() -> TestNewsServer.reported("\"act\":\"1\"") && TestNewsServer.reported("0x00001901"));
        final AlmeLorScenario feed = AlmeLorScenario.ofBytes((byte) 1, (byte) 25, (byte) 0);
        TestNewsServer.await(() -> NewsDao.getInstance().queryItems(feed, null, "x_stimes=?", new String[]{"1"}, null, null, null, null).size() > 0);
        service.releasePrimary();
    }
}
