package e.p.m.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.special.home.HomeActivity;
import com.special.home.wallpaper.LiveWallpaperService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

import app.cloud.store.ConfigHelper;
import app.cloud.store.ConfigManager;
import app.home.highline.HighLineGuide;
import app.home.prefs.HomeGuidePrefs;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class LiveWallpaperManagerTest {

    private ActivityController<HomeActivity> controller;

    @After
    public void destroyHome() {
        controller.pause().stop().destroy();
    }

    /**
     * Opens the home tab, whose first-run guide (MainFragment's GuideCallback) asks for the
     * wallpaper on the background thread: gives the picker, or null once the guide shows without it.
     */
    private ShadowActivity.IntentForResult openHomeTab() throws InterruptedException {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        home.tabView.getChildAt(home.adapter.findPositionOfType(3)).performClick();
        for (int i = 0; i < 300 && HighLineGuide.highLineView == null; i++) {
            ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
            if (started != null) {
                return started;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void theGuideWaitsForThePickerAndTheChosenWallpaperDrawsAndIsNotAskedForAgain() throws Exception {
        HomeGuidePrefs.getInstance().setLiveWallpaperFailCount(1);
        ShadowActivity.IntentForResult picker = openHomeTab();
        HomeActivity home = controller.get();
        assertNotNull(picker);
        assertEquals(200, picker.requestCode);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.intent.getAction());
        ComponentName ours = new ComponentName(home, LiveWallpaperService.class);
        assertEquals(ours, picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertFalse(HighLineGuide.isHighLineViewShowing());

        // the user sets it (the picker makes it the wallpaper): the count starts again, the guide goes on
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(home).setWallpaperComponent(ours);
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, HomeGuidePrefs.getInstance().getLiveWallpaperFailCount());
        assertTrue(HighLineGuide.isHighLineViewShowing());

        // the system runs the wallpaper: its engine draws on the surface it is given and posts it
        // (Robolectric's WallpaperManager has no image to draw, nor its engine's own surface a canvas)
        ServiceController<LiveWallpaperService> service = Robolectric.buildService(LiveWallpaperService.class).create();
        final Canvas[] posted = new Canvas[1];
        service.get().onCreateEngine().onSurfaceCreated(new BitmapSurface(posted));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(posted[0]);
        service.destroy();

        // the next start finds it running and shows the guide without the picker
        assertNull(openHomeTab());
        assertNotNull(HighLineGuide.highLineView);
    }

    @Test
    public void eachRefusalCountsAndTheThirdOrTheCloudSwitchOffLeavesThePickerOut() throws Exception {
        HomeGuidePrefs.getInstance().setLiveWallpaperFailCount(2);
        ShadowActivity.IntentForResult picker = openHomeTab();
        shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, HomeGuidePrefs.getInstance().getLiveWallpaperFailCount());
        assertTrue(HighLineGuide.isHighLineViewShowing());
        assertNull(openHomeTab());
        assertNotNull(HighLineGuide.highLineView);

        // with no refusal, the cloud switch (read as the config file comes down) keeps it out too
        HomeGuidePrefs.getInstance().setLiveWallpaperFailCount(0);
        HomeGuidePrefs.getInstance().setItemGuideShown(false);
        try (Writer w = new FileWriter(new File(ConfigManager.getInstance().getFilePath()))) {
            w.write("{\"data\":[{\"id\":\"1\",\"func_type\":9,\"priority\":1,\"section\":\"cm_wallpaper_alive\","
                    + "\"key_value\":{\"switch\":false}}]}");
        }
        ConfigManager.getInstance().refreshConfig();
        for (int i = 0; i < 200 && ConfigHelper.getBooleanValue(9, "cm_wallpaper_alive", "switch", true); i++) {
            Thread.sleep(20);
        }
        assertNull(openHomeTab());
        assertNotNull(HighLineGuide.highLineView);
    }

    /** The surface the system hands the wallpaper's engine: a canvas over a bitmap. */
    private static class BitmapSurface implements SurfaceHolder {
        private final Canvas[] posted;

        BitmapSurface(Canvas[] posted) {
            this.posted = posted;
        }

        @Override public Canvas lockCanvas() { return new Canvas(Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888)); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public void unlockCanvasAndPost(Canvas canvas) { posted[0] = canvas; }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, 36, 64); }
        @Override public Surface getSurface() { return null; }
    }
}
