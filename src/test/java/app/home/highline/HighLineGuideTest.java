package app.home.highline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.guide.HighLineItemView;
import com.special.home.guide.HighLineView;

import app.home.list.MainFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HighLineGuideTest {

    private ActivityController<HomeActivity> controller;

    @After
    public void destroyHome() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theMainGuideHighlightsTheHeaderThenTheFirstCardAndTheirButtonsOpenTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        home.tabView.getChildAt(home.adapter.findPositionOfType(3)).performClick();

        // the home tab's first-run guide waits for the wallpaper request; the user backs out of the picker
        final ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (picker[0] = shadowOf(home).getNextStartedActivityForResult()) != null);
        assertFalse(HighLineGuide.isHighLineViewShowing());
        shadowOf(home).receiveResult(picker[0].intent, Activity.RESULT_CANCELED, null);
        waitFor(HighLineGuide::isHighLineViewShowing);
        HighLineView header = (HighLineView) HighLineGuide.highLineView;
        assertEquals(header, home.getWindow().getDecorView().findViewById(R.id.guide_title).getParent().getParent());
        // the manifest's channel (118) is a clean channel
        assertEquals(home.getString(R.string.guide_header_title_clean), text(header, R.id.guide_title));
        header.findViewById(R.id.guide_button).performClick();
        assertFalse(HighLineGuide.isHighLineViewShowing());
        assertNull(header.getParent());
        assertEquals("com.special.clean.CleanGarbageActivity", MainFragmentTest.nextStarted(app));

        // back on home, the guide goes on to the first card; its button opens the top card's page
        controller.pause().resume();
        waitFor(HighLineGuide::isHighLineItemViewShowing);
        HighLineItemView item = (HighLineItemView) HighLineGuide.highLineView;
        assertEquals(home.getString(R.string.guide_item_btn_clean), text(item, R.id.guide_button));
        item.findViewById(R.id.guide_button).performClick();
        assertFalse(HighLineGuide.isHighLineItemViewShowing());
        assertEquals("com.ex.cpu.CpuNormalActivity", MainFragmentTest.nextStarted(app));
    }

    /**
     * Without a channel (or with one outside the guide's lists) there are no channel texts: both
     * guides still show, with their layout's own. A sandbox of its own, as MainHeaderFactory keeps
     * the channel it first reads.
     */
    @Test
    @Config(instrumentedPackages = "app.home.header")
    public void withoutAChannelBothGuidesStillShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("CHANNEL");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        home.tabView.getChildAt(home.adapter.findPositionOfType(3)).performClick();

        final ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (picker[0] = shadowOf(home).getNextStartedActivityForResult()) != null);
        shadowOf(home).receiveResult(picker[0].intent, Activity.RESULT_CANCELED, null);
        waitFor(HighLineGuide::isHighLineViewShowing);
        assertTrue(HighLineGuide.isHighLineViewShowing());
        HighLineGuide.highLineView.findViewById(R.id.guide_button).performClick();

        controller.pause().resume();
        waitFor(HighLineGuide::isHighLineItemViewShowing);
        assertTrue(HighLineGuide.isHighLineItemViewShowing());
    }

    /** The wallpaper request runs on the background thread and answers on the main one. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
