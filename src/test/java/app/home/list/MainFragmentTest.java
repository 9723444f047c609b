package app.home.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.card.headerview.JunkMainHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.list.item.MainCardItem;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MainFragmentTest {

    private MainFragment openHomeTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabView.getChildAt(home.adapter.findPositionOfType(3)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isHomeTabShowing());
        return (MainFragment) home.getCurrentFragment();
    }

    @Test
    public void channel118HasTheJunkHeaderAndTheCardsInFuncTypeOrder() {
        MainFragment fragment = openHomeTab();

        assertTrue(fragment.headerView instanceof JunkMainHeaderView);
        List<Integer> funcTypes = new ArrayList<>();
        for (MainCardItem item : fragment.items) {
            funcTypes.add(item.getFuncType());
        }
        // boost, privacy, photo, account, virus, wifi, power save, cooler, then the footer
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9, 10, 99), funcTypes);
        assertEquals(View.VISIBLE, fragment.mainList.getVisibility());
        assertEquals(fragment.items.size(), fragment.mainList.getChildCount());
    }

    @Test
    public void cardsAndFooterOpenTheirPages() {
        MainFragment fragment = openHomeTab();
        Application app = RuntimeEnvironment.getApplication();
        Object[][] cards = {
            {3, "com.ex.boost.ProcessManagerActivity"},
            {4, "com.special.privacysecurity.activity.PrivacySecurityCheckActivity"},
            {7, "com.ex.security.SecurityMainActivity"},
            {10, "com.ex.cpu.CpuNormalActivity"},
        };
        for (Object[] card : cards) {
            int position = positionOf(fragment, (Integer) card[0]);
            RecyclerView.ViewHolder row = fragment.mainList.findViewHolderForAdapterPosition(position);
            ((MainListViewHolder) row).container.performClick();
            assertEquals(card[1], nextStarted(app));
            // the row shows its arrow once clicked
            assertTrue(fragment.items.get(position).isRedDot());
        }

        FootViewHolder foot = (FootViewHolder) fragment.mainList.findViewHolderForAdapterPosition(fragment.items.size() - 1);
        foot.aboutButton.performClick();
        assertEquals("com.special.setting.aboutus.CnAboutActivity", nextStarted(app));
        foot.feedbackButton.performClick();
        assertEquals("com.special.setting.feedback.FeedBackActivity", nextStarted(app));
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
    private static String nextStarted(Application app) {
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
