package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sdk.NewsSdk;
import news.common.NewsPreferences;

/**
 * Job 1, the news SDK's start from the Application: the server setting, and the warm-up that
 * fetches the news config and the channel list from the news server.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsRequestManagerTest {

    @BeforeClass
    public static void server() throws Exception {
        TestNewsServer.start();
    }

    @Test
    public void startPointsAtServerAndFetchesConfigAndChannels() throws Exception {
        String base = System.getProperty("server.news");
        assertEquals(base + "/", NewsSdk.DEFAULT.getBaseUrl());
        assertEquals(base + "/news/report", NewsSdk.DEFAULT.getReportUrl());
        TestNewsServer.await(() -> NewsSdk.DEFAULT.getNetworkConfig() != null && NewsSdk.DEFAULT.getNetworkConfig().ret == 0);
        assertEquals(500, NewsSdk.DEFAULT.getNetworkConfig().getWifi());
        TestNewsServer.await(() -> NewsPreferences.getInstance(RuntimeEnvironment.getApplication()).getScenario().contains("Society"));
        assertTrue(TestNewsServer.lastRequest("/news/channels", null, null).containsKey("pid"));
    }
}
