package e.p.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.lite_cn.R;
import com.cm.content.almelor.pulltorefresh.NewsListView;
import com.cmcm.ad.adhandlelogic.impls.AdDownloadTipActivityInUi;
import com.special.commerce.InterstitialActivity;
import com.special.result.ui.ResultPageActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;

import app.ads.fullscreen.FullScreenVideoAdManager;
import app.cloud.store.ConfigManager;
import app.main.result.cloud.CloudConfig;
import app.navigation.PageRouter;
import app.news.TestNewsServer;
import statsserver.StatsServer;

@RunWith(RobolectricTestRunner.class)
public class ResultPageLauncherTest {

    static StatsServer stats;

    @BeforeClass
    public static void server() throws Exception {
        TestNewsServer.start();
        stats = StatsServer.start(0, null);
        System.setProperty("server.stats", "http://127.0.0.1:" + stats.getPort() + "/report");
    }

    @AfterClass
    public static void stopStats() {
        stats.stop();
        System.clearProperty("server.stats");
    }

    /** The button on an ad network stand-in's full-screen screen that reads the text. */
    public static View screenButton(Dialog screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The result page's cloud switch, from the config file the app loads. */
    static void interstitialSwitch(final boolean on) throws Exception {
        try (Writer w = new FileWriter(new File(ConfigManager.getInstance().getFilePath()))) {
            w.write("{\"data\":[{\"id\":\"1\",\"func_type\":1,\"priority\":1,\"section\":\"cm_cn_resultpage_section\","
                    + "\"key_value\":{\"interstitial_switch\":" + on + "}}]}");
        }
        ConfigManager.getInstance().refreshConfig();
        TestNewsServer.await(() -> CloudConfig.isEnabled() == on);
    }

    /** A job finishes and the router opens the result page: its controller, set up. */
    static ActivityController<ResultPageActivity> openResultPage() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> job = Robolectric.buildActivity(Activity.class).setup();
        PageRouter.openResultPage(job.get(), "Boost", "80 MB freed", "in 2 s", 1);
        assertTrue(job.get().isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ResultPageActivity.class.getName(), started.getComponent().getClassName());
        job.pause().stop().destroy();
        return Robolectric.buildActivity(ResultPageActivity.class, started).setup();
    }

    @Test
    public void finishedJobOpensTheResultPageItsHeaderOverTheNews() throws Exception {
        TestNewsServer.prepare();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ResultPageActivity> page = openResultPage();
        // the cloud switch is off: no interstitial; the job's texts head the news module's feed
        assertNull(shadowOf(app).getNextStartedActivity());
        final ListView list = ((NewsListView) ((ViewGroup) page.get().findViewById(android.R.id.content)).getChildAt(0)).getRefreshableView();
        TestNewsServer.await(() -> list.getAdapter().getCount() > 5 && list.getChildCount() > 2);
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals("Boost", ((TextView) list.getChildAt(0).findViewById(R.id.result_page_title)).getText().toString());
        assertEquals("80 MB freed", ((TextView) page.get().findViewById(R.id.result_page_text_primary)).getText().toString());
        page.pause().stop().destroy();
    }

    /** The interstitial that the page started on entry, set up. */
    static ActivityController<InterstitialActivity> interstitialOnEntry() {
        Intent ad = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), ad.getComponent().getClassName());
        return Robolectric.buildActivity(InterstitialActivity.class, ad).setup();
    }

    @Test
    public void switchedOnTheFirstPageShowsTheInterstitialAndTheNextThePreloadedVideoWithItsDownloadTip() throws Exception {
        TestNewsServer.prepare();
        // a new user's process holds no video that an earlier test loaded
        FullScreenVideoAdManager.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        interstitialSwitch(true);
        System.setProperty("stub.pangle.interaction", "4");
        try {
            // the first page shows the feed ad with Close; closing it leaves the page
            ActivityController<ResultPageActivity> page = openResultPage();
            ActivityController<InterstitialActivity> interstitial = interstitialOnEntry();
            TestNewsServer.await(() -> interstitial.get().container.getChildCount() > 1);
            // its ad and, over it, its Close button
            interstitial.get().container.getChildAt(1).performClick();
            assertTrue(interstitial.get().isFinishing());
            interstitial.pause().stop().destroy();
            assertFalse(page.get().isFinishing());
            page.pause().stop().destroy();

            // that close preloaded the full-screen video, which the next page's interstitial plays
            page = openResultPage();
            ActivityController<InterstitialActivity> video = interstitialOnEntry();
            TestNewsServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog screen = ShadowDialog.getLatestDialog();
            assertEquals(0, video.get().container.getChildCount());
            // a download ad: its bar asks first, and the answer goes to the stats
            screenButton(screen, "Download").performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(AdDownloadTipActivityInUi.class.getName(), started.getComponent().getClassName());
            AdDownloadTipActivityInUi tip = Robolectric.buildActivity(AdDownloadTipActivityInUi.class, started).setup().get();
            assertEquals(app.getString(com.cmcm.ad.R.string.adsdk_download_tip_message),
                    ((TextView) tip.findViewById(com.cmcm.ad.R.id.tv_dialog_msg)).getText().toString());
            tip.findViewById(com.cmcm.ad.R.id.btn_dialog_ok).performClick();
            assertTrue(tip.isFinishing());
            TestNewsServer.await(() -> stats.reports().toString().contains("cm_cn_ad_download_tip"));
            // closing the video leaves the page
            screenButton(screen, "Close").performClick();
            assertTrue(video.get().isFinishing());
            video.pause().stop().destroy();
            assertFalse(page.get().isFinishing());
            page.pause().stop().destroy();
        } finally {
            System.clearProperty("stub.pangle.interaction");
            interstitialSwitch(false);
        }
    }
}
