package com.alterel.security.accessibilitysuper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.robolectric.RuntimeEnvironment;

import com.alterel.security.accessibilitysuper.client.AccessibilityClient;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import power.accessibility.AccessibilityInitializer;

/**
 * Job: a part asks for the float window permission; with the app's accessibility service on,
 * the one-key screen fixes it on the settings page the test plays.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoFixTest {

    @Test
    public void accessibilityServiceSwitchesOverlayOnAndReportsSuccess() {
        Application app = RuntimeEnvironment.getApplication();
        AccessibilityInitializer.initSdk(app);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, PermissionAccessibilityService.class).flattenToString());
        ShadowSettings.setCanDrawOverlays(false);
        PermissionAccessibilityService service = Robolectric.setupService(PermissionAccessibilityService.class);
        service.onServiceConnected();

        final List<Integer> results = new ArrayList<>();
        OneKeyPermissionController.destroyInstance();
        new AccessibilityClient(app, new int[]{1}, 7, 1, "test", null, results::add).start(1);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(OneKeyPermissionActivity.class.getName(), screen.getComponent().getClassName());
        ActivityController<OneKeyPermissionActivity> controller =
                Robolectric.buildActivity(OneKeyPermissionActivity.class, screen).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.getAction());
        assertEquals("package:" + app.getPackageName(), page.getDataString());

        // The overlay page as the system shows it: a row with its title and an off switch.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo row = AccessibilityNodeInfo.obtain();
        row.setClickable(true);
        AccessibilityNodeInfo title = AccessibilityNodeInfo.obtain();
        title.setText("Allow display over other apps");
        AccessibilityNodeInfo toggle = AccessibilityNodeInfo.obtain();
        toggle.setCheckable(true);
        shadowOf(row).addChild(title);
        shadowOf(row).addChild(toggle);
        shadowOf(root).addChild(row);
        shadowOf(row).setOnPerformActionListener((action, args) -> {
            ShadowSettings.setCanDrawOverlays(true);
            return true;
        });
        shadowOf(service).setRootInActiveWindow(root);
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(row).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK));
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        assertEquals(1, (int) results.get(results.size() - 1));
    }
}
