package app.home.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.special.home.HomeActivity;
import com.special.home.R;
import com.special.home.card.headerview.JunkMainHeaderView;
import com.special.home.card.headerview.NewMainHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.prefs.LockerPrefs;
import app.prefs.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainHeaderFactoryTest {

    @Test
    public void cleanChannelsJunkHeaderTurnsRedUntilCleaned() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppPrefs.getInstance().setAppFirstInstallTime(0);
        AppPrefs.getInstance().setJunkSizeForMainHeaderTime(0);
        FrameLayout root = new FrameLayout(home);

        // the manifest's channel, 118, is one of the clean channels
        NewMainHeaderView header = MainHeaderFactory.createHeader(home);
        assertTrue(header instanceof JunkMainHeaderView);
        TextView prompt = header.findViewById(R.id.prompt_text);

        header.updateHeaderState(root);
        assertTrue(header.getCoolState());
        assertTrue(LockerPrefs.getInstance().isCleanButtonRed());
        assertEquals(home.getString(R.string.new_main_header_garbage_three_day_prompt), prompt.getText().toString());

        // a clean just asked for, as the header's button does
        AppPrefs.getInstance().setJunkSizeForMainHeaderTime(System.currentTimeMillis());
        header.updateHeaderState(root);
        assertFalse(header.getCoolState());
        assertFalse(LockerPrefs.getInstance().isCleanButtonRed());
        assertEquals(home.getString(R.string.new_main_header_garbage_prompt), prompt.getText().toString());
    }
}
