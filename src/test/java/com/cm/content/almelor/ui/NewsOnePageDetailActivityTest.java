package com.cm.content.almelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.cm.content.almelor.service.LocalServiceSdk;
import com.special.news.R;
import com.special.news.model.AlmeLorScenario;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.news.NewsRequestManager;
import app.news.TestNewsServer;
import app.news.detail.NewsDetailFragment;
import app.storage2.NewsDao;
import callback.Loader;
import news.NewsManager;
import news.cache.BaseCacheState;
import news.cache.CacheMerger;
import news.cache.CacheSnapshot;
import news.cache.LoadResult;
import news.config.NewsItem;

/**
 * Job 3, an article: an item of the channel opens by its action (0x02: this activity), its page
 * takes the body from news/detail, lists the related news, follows the font-size dialog, and the
 * item is marked read in almelor.db.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsOnePageDetailActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestNewsServer.start();
    }

    @Test
    public void itemOpensArticleWithBodyRelatedFontAndRead() throws Exception {
        TestNewsServer.prepare();
        Application app = RuntimeEnvironment.getApplication();
        final AlmeLorScenario channel = AlmeLorScenario.ofBytes((byte) 1, (byte) 11, (byte) 0);
        final List<NewsItem> items = new ArrayList<>();
        NewsRequestManager.getInstance().fetchByScenario(new Loader() {
            public void load() {
            }

            public void process(BaseCacheState state, CacheSnapshot snapshot, LoadResult result) {
                if (snapshot instanceof LoadResult) {
                    items.addAll(snapshot.getItems());
                }
            }

            public void fail(CacheMerger merger) {
            }
        }, 10, channel);
        TestNewsServer.await(() -> !items.isEmpty() && NewsDao.getInstance().getMaxSeq(channel) > 0);
        NewsItem item = items.get(0);
        assertEquals("0x02", item.getAction());

        assertTrue(NewsManager.INSTAMCE.openScenarioLegacy(app, channel, item, 50, null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsOnePageDetailActivity.class.getName(), started.getComponent().getClassName());
        Intent read = shadowOf(app).getNextStartedService();

        NewsOnePageDetailActivity activity = Robolectric.buildActivity(NewsOnePageDetailActivity.class, started).setup().get();
        final NewsDetailFragment page = (NewsDetailFragment) activity.getCurrentFragment();
        final DetailWebview web = page.getWebView();
        shadowOf((WebView) web).getWebViewClient().onPageFinished(web, "file:///android_asset/almelor__template.html");
        TestNewsServer.await(() -> page.news.getBody().contains("Story 1"));
        TestNewsServer.await(() -> page.relatedLayout.getChildCount() > 0);
        assertEquals(item.getContentId(), TestNewsServer.lastRequest("/news/recommend", null, null).get("contentid"));

        activity.findViewById(R.id.detail_font).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_large).performClick();
        TestNewsServer.await(() -> "javascript:setFontStyle('large')".equals(shadowOf((WebView) web).getLastLoadedUrl()));

        Robolectric.buildService(LocalServiceSdk.class, read).create().get().onHandleIntent(read);
        assertTrue(NewsDao.getInstance().getItemsByContentId(channel, item.getContentId()).get(0).isRead());
    }
}
