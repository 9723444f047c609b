package com.alterel.security.accessibilitysuper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.alterel.security.accessibilitysuper.R;
import com.alterel.security.accessibilitysuper.client.AccessibilityClient;
import com.alterel.security.accessibilitysuper.permissionguide.FloatingActivity;
import com.alterel.security.accessibilitysuper.permissionguide.FloatingDataController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import power.accessibility.AccessibilityInitializer;

/**
 * Job 5: fixing the overlay by hand opens its settings page and, half a second later, the guide
 * that PermissionGuideController chooses for the ROM (read from the Build fields).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideChoiceTest {

    /** The guide screen started after the overlay's settings page on the manual fix. */
    static Intent guideAfterManualFix() {
        Application app = RuntimeEnvironment.getApplication();
        AccessibilityInitializer.initSdk(app);
        ShadowSettings.setCanDrawOverlays(false);
        OneKeyPermissionController.destroyInstance();
        new AccessibilityClient(app, new int[]{1}, 7, 0, "test", null, r -> { }).start(1);
        ActivityController<OneKeyPermissionActivity> screen = Robolectric.buildActivity(OneKeyPermissionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        screen.get().mOneKeyManualBtn.performClick();
        assertNotNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent guide = shadowOf(app).getNextStartedActivity();
        screen.pause().stop().destroy();
        OneKeyPermissionController.destroyInstance();
        return guide;
    }

    @Test
    public void otherRomsGetTheFloatingGuide() {
        Intent guide = guideAfterManualFix();
        assertEquals(FloatingActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(1, guide.getIntExtra("permission_id", 0));
        ActivityController<FloatingActivity> floating = Robolectric.buildActivity(FloatingActivity.class, guide).setup();
        FrameLayout content = floating.get().findViewById(R.id.content_view);
        assertEquals(1, content.getChildCount());
        floating.pause().stop().destroy();
    }

    @Test
    public void floatingGuideWithNoGuideStoredJustCloses() {
        // a new process holds no guide, as when the guide screen is started again from recents
        FloatingDataController.getInstance().putData(0, null);
        Intent guide = new Intent(RuntimeEnvironment.getApplication(), FloatingActivity.class).putExtra("float_type", 0);
        ActivityController<FloatingActivity> floating = Robolectric.buildActivity(FloatingActivity.class, guide).setup();
        assertTrue(floating.get().isFinishing());
        floating.pause().stop().destroy();
    }

    @Test
    public void miuiGetsItsOwnGuide() {
        ShadowBuild.setModel("Redmi Note 8");
        Intent guide = guideAfterManualFix();
        assertEquals(MIUIGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(MIUIGuideActivity.TYPE_WINDOW_MIUI_V6, guide.getIntExtra(MIUIGuideActivity.TYPE, -1));
        ActivityController<MIUIGuideActivity> miui = Robolectric.buildActivity(MIUIGuideActivity.class, guide).setup();
        assertTrue(!miui.get().isFinishing());
        miui.pause().stop().destroy();
    }
}
