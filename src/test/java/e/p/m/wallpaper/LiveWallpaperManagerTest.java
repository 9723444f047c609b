package e.p.m.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.os.Looper;

import com.special.home.HomeActivity;
import com.special.home.wallpaper.LiveWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicInteger;

import app.home.prefs.HomeGuidePrefs;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperManagerTest {

    private final AtomicInteger answers = new AtomicInteger();

    /** Home asks for the wallpaper on the background thread; waits for the picker or the answer. */
    private ShadowActivity.IntentForResult request(HomeActivity home) throws InterruptedException {
        home.setGuideCallback(new LiveWallpaperManager.WallpaperCallback() {
            @Override
            public void onResult() {
                answers.incrementAndGet();
            }
        });
        for (int i = 0; i < 100; i++) {
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            shadowOf(Looper.getMainLooper()).idle();
            if (started != null || answers.get() > 0) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void theMainGuideWaitsForTheWallpaperPicker() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity.IntentForResult picker = request(home);

        assertNotNull(picker);
        assertEquals(200, picker.requestCode);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.intent.getAction());
        assertEquals(new ComponentName(home, LiveWallpaperService.class),
                picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(0, answers.get());

        // the user backs out: counted, and the guide goes on
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.get());
        assertEquals(1, HomeGuidePrefs.getInstance().getLiveWallpaperFailCount());
    }

    @Test
    public void afterThreeRefusalsThePickerIsNotShownAgain() throws Exception {
        HomeGuidePrefs.getInstance().setLiveWallpaperFailCount(3);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertNull(request(home));
        assertEquals(1, answers.get());
    }
}
