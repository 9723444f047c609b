package com.alterel.security.accessibilitysuper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.alterel.security.accessibilitysuper.client.AccessibilityClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import power.accessibility.AccessibilityInitializer;

/**
 * Job: a request of two permissions lists both with their state, and fixing by hand opens the
 * first closed one's settings page, sees it switched on there and marks it on the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualFixTest {

    @Test
    public void manualFixOpensPageAndRecordsPermissionOnReturn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccessibilityInitializer.initSdk(app);
        ShadowSettings.setCanDrawOverlays(false);
        OneKeyPermissionController.destroyInstance();
        new AccessibilityClient(app, new int[]{1, 22}, 7, 0, "test", null, r -> { }).start(1);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(OneKeyPermissionActivity.GUIDE_TYPE_MANUAL, screen.getIntExtra(OneKeyPermissionActivity.GUIDE_TYPE, 0));
        ActivityController<OneKeyPermissionActivity> controller =
                Robolectric.buildActivity(OneKeyPermissionActivity.class, screen).setup();
        OneKeyPermissionActivity activity = controller.get();
        assertEquals(2, activity.mManuallyScanResultAdapter.getRealItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.mOneKeyManualBtn.getVisibility());

        activity.mOneKeyManualBtn.performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());

        // The user switches the overlay on; the once-a-second check brings the screen back.
        ShadowSettings.setCanDrawOverlays(true);
        Intent back = null;
        for (int i = 0; i < 40 && back == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.hasExtra("fixtype")) {
                    back = next;
                }
            }
        }
        assertNotNull(back);
        assertEquals(1, back.getIntExtra("fixtype", 0));
        controller.newIntent(back);
        assertTrue(activity.mPermissionEnableMap.get(1));
        assertEquals(1, activity.getUnSucceedCount());
    }

    @Test
    public void leavingWithClosedPermissionsAsksFirstAndReportsTwo() {
        Application app = RuntimeEnvironment.getApplication();
        AccessibilityInitializer.initSdk(app);
        ShadowSettings.setCanDrawOverlays(false);
        OneKeyPermissionController.destroyInstance();
        List<Integer> results = new ArrayList<>();
        new AccessibilityClient(app, new int[]{1, 22}, 7, 0, "test", null, results::add).start(1);
        OneKeyPermissionActivity activity = Robolectric.buildActivity(OneKeyPermissionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        activity.onBackPressed();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.alterel.security.accessibilitysuper.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Integer.valueOf(2), results.get(results.size() - 1));
        assertTrue(activity.isFinishing());
        assertTrue(!dialog.isShowing());
    }
}
