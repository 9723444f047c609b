package app.home.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.card.headerview.CoolNewMainHeaderView;
import com.special.home.card.headerview.JunkMainHeaderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.list.item.MainCardItem;
import app.home.prefs.LockerPrefs;
import app.prefs.AppPrefs;
import doze.guide.DozeGuidePrefs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainFragmentTest {

    private ActivityController<HomeActivity> controller;

    @After
    public void destroyHome() {
        controller.pause().stop().destroy();
    }

    private MainFragment openHomeTab() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.tabView.getChildAt(home.adapter.findPositionOfType(3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isHomeTabShowing());
        return (MainFragment) home.getCurrentFragment();
    }

    @Test
    public void channel118HasTheJunkHeaderRedUntilCleanedAndTheCardsInFuncTypeOrder() {
        MainFragment fragment = openHomeTab();

        // the manifest's channel, 118, is one of the clean channels; no clean asked for yet
        assertTrue(fragment.headerView instanceof JunkMainHeaderView);
        TextView prompt = fragment.headerView.findViewById(R.id.prompt_text);
        assertTrue(fragment.headerView.getCoolState());
        assertTrue(LockerPrefs.getInstance().isCleanButtonRed());
        assertEquals(fragment.getString(R.string.new_main_header_garbage_three_day_prompt), prompt.getText().toString());
        List<Integer> funcTypes = new ArrayList<>();
        for (MainCardItem item : fragment.items) {
            funcTypes.add(item.getFuncType());
        }
        // boost, privacy, photo, account, virus, wifi, power save, cooler, then the footer
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 99), funcTypes);
        assertEquals(View.VISIBLE, fragment.mainList.getVisibility());
        assertEquals(fragment.items.size(), fragment.mainList.getChildCount());

        // the header's button cleans the junk: back on home, the header is no longer red
        fragment.headerView.findViewById(R.id.to_junk_manager).performClick();
        assertEquals("com.special.clean.CleanGarbageActivity", nextStarted(RuntimeEnvironment.getApplication()));
        controller.pause().resume();
        assertFalse(fragment.headerView.getCoolState());
        assertFalse(LockerPrefs.getInstance().isCleanButtonRed());
        assertEquals(fragment.getString(R.string.new_main_header_garbage_prompt), prompt.getText().toString());
    }

    /**
     * A cooling channel (122), set where the app reads it (the manifest's CHANNEL). MainHeaderFactory
     * reads the channel once per process, so this runs in a sandbox of its own (Robolectric keys its
     * sandboxes, and with them the classes' statics, by what it instruments): a new process.
     */
    @Test
    @Config(instrumentedPackages = "app.home.header")
    public void coolingChannelHasTheTemperatureHeaderRedFromItsLimitAndTheCleanCardOnTop() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putInt("CHANNEL", 122);
        AppPrefs.getInstance().setCpuTemperature(39, 39);
        MainFragment fragment = openHomeTab();

        // the header (MainHeaderFactory's channel) and the cards (ChannelManager's) read one channel
        assertTrue(fragment.headerView instanceof CoolNewMainHeaderView);
        assertEquals(2, fragment.items.get(0).getFuncType());
        TextView temperature = fragment.headerView.findViewById(R.id.header_temperature);
        assertEquals("39", temperature.getText().toString());
        assertFalse(fragment.headerView.getCoolState());
        assertFalse(LockerPrefs.getInstance().isCoolerButtonRed());

        // 40 is the limit the code sets when the cloud config has none; it already warns
        AppPrefs.getInstance().setCpuTemperature(40, 40);
        controller.pause().resume();
        assertEquals("40", temperature.getText().toString());
        assertTrue(fragment.headerView.getCoolState());
        assertTrue(LockerPrefs.getInstance().isCoolerButtonRed());
    }

    @Test
    public void cardsAndFooterOpenTheirPages() throws Exception {
        MainFragment fragment = openHomeTab();
        Application app = RuntimeEnvironment.getApplication();
        Object[][] cards = {
            {3, "com.ex.boost.ProcessManagerActivity"},
            {4, "com.special.privacysecurity.activity.PrivacySecurityCheckActivity"},
            {5, "com.special.picturerecovery.PictureRecoveryHomeActivity"},
            {7, "com.ex.security.SecurityMainActivity"},
            {9, "com.special.power.PowerSavingActivity"},
            {10, "com.ex.cpu.CpuNormalActivity"},
        };
        for (Object[] card : cards) {
            int position = positionOf(fragment, (Integer) card[0]);
            row(fragment, position).performClick();
            assertEquals(card[1], nextStarted(app));
            // the row shows its arrow once clicked
            assertTrue(fragment.items.get(position).isRedDot());
        }

        // the account check opens once the reward video that the card asks for is closed; the
        // reward ads start as in a new process, without an ad that an earlier test left cached
        ad.reward.video.RewardVideoAdManager.instance = null;
        int account = positionOf(fragment, 6);
        row(fragment, account).performClick();
        assertEquals(View.VISIBLE, fragment.rewardVideoTips.getVisibility());
        for (int i = 0; i < 500 && fragment.rewardVideoTips.getVisibility() == View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup video = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        video.getChildAt(video.getChildCount() - 1).performClick();
        assertEquals("com.special.accountdetect.DetectMainActivity", nextStarted(app));
        assertFalse(fragment.items.get(account).isEnabled());

        FootViewHolder foot = (FootViewHolder) fragment.mainList.findViewHolderForAdapterPosition(fragment.items.size() - 1);
        foot.aboutButton.performClick();
        assertEquals("com.special.setting.aboutus.CnAboutActivity", nextStarted(app));
        foot.feedbackButton.performClick();
        assertEquals("com.special.setting.feedback.FeedBackActivity", nextStarted(app));
    }

    @Test
    public void homeTabShowsTheDozeGuideOnceByItsRule() {
        // a day after the install, whatever the app's start wrote
        AppPrefs.getInstance().setAppFirstInstallTime(System.currentTimeMillis() - 24 * 3600 * 1000L);
        openHomeTab();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        assertEquals(1, DozeGuidePrefs.getInstance().getMainpageShowTimes());

        // closed, then home again: the rule's interval has not passed, so it does not show again
        guide.dismiss();
        controller.pause().resume();
        assertSame(guide, ShadowDialog.getLatestDialog());
        assertFalse(guide.isShowing());
        assertEquals(1, DozeGuidePrefs.getInstance().getDialogShowTimes());
    }

    private static View row(MainFragment fragment, int position) {
        return ((MainListViewHolder) fragment.mainList.findViewHolderForAdapterPosition(position)).container;
    }

    private static int positionOf(MainFragment fragment, int funcType) {
        for (int i = 0; i < fragment.items.size(); i++) {
            if (fragment.items.get(i).getFuncType() == funcType) {
                return i;
            }
        }
        throw new AssertionError("no card " + funcType);
    }

    /** The activity that the last click started (the wallpaper request the guide makes aside). */
    public static String nextStarted(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        String started = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                started = next.getComponent().getClassName();
            }
        }
        return started;
    }
}
