package app.permission.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.special.permission.entrance.R;
import com.special.wifi.common.controls.dynamicpermissions.permission.SystemSettingGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job (the wifi part's location path): asking for a permission by hand opens the app's settings
 * page, and a second later the guide card naming the permission over it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    @Test
    public void opensAppSettingsThenGuideCard() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionRequester.request(activity, Manifest.permission.ACCESS_FINE_LOCATION);

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent guide = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(SystemSettingGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getStringExtra(SystemSettingGuideActivity.KEY_TIPS_TITLE)
                .contains(activity.getString(R.string.permission_location)));

        SystemSettingGuideActivity card = Robolectric.buildActivity(SystemSettingGuideActivity.class, guide).setup().get();
        ListView list = card.findViewById(R.id.system_setting_guide_list);
        assertEquals(1, list.getAdapter().getCount());
    }
}
