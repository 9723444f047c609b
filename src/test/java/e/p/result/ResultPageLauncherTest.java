package e.p.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alterel.lite_cn.R;
import com.cm.content.almelor.pulltorefresh.NewsListView;
import com.special.commerce.InterstitialActivity;
import com.special.result.ui.ResultPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import app.cloud.store.ConfigManager;
import app.main.result.cloud.CloudConfig;
import app.navigation.PageRouter;
import app.news.TestNewsServer;

@RunWith(RobolectricTestRunner.class)
public class ResultPageLauncherTest {

    @BeforeClass
    public static void server() throws Exception {
        TestNewsServer.start();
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
    public void finishedJobOpensTheResultPageItsHeaderOverTheNewsAndTheSwitchedOnInterstitial() throws Exception {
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

        // switched on, the page shows the interstitial on entry; closing it leaves the page
        interstitialSwitch(true);
        try {
            page = openResultPage();
            Intent ad = shadowOf(app).getNextStartedActivity();
            assertEquals(InterstitialActivity.class.getName(), ad.getComponent().getClassName());
            ActivityController<InterstitialActivity> interstitial = Robolectric.buildActivity(InterstitialActivity.class, ad).setup();
            TestNewsServer.await(() -> interstitial.get().container.getChildCount() > 1);
            // its ad and, over it, its Close button
            interstitial.get().container.getChildAt(1).performClick();
            assertTrue(interstitial.get().isFinishing());
            interstitial.pause().stop().destroy();
            assertFalse(page.get().isFinishing());
            page.pause().stop().destroy();
        } finally {
            interstitialSwitch(false);
        }
    }
}
