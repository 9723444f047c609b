package com.alterel.security.accessibilitysuper.accessibilityopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.alterel.security.accessibilitysuper.client.AccessibilityClient;
import com.alterel.security.accessibilitysuper.service.PermissionAccessibilityService;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionActivity;
import com.alterel.security.accessibilitysuper.ui.OneKeyPermissionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import power.accessibility.AccessibilityInitializer;

/**
 * Job: the one-key controller sends the user to the accessibility settings and returns to the
 * one-key screen once the app's service is switched on there.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityFacadeActivityTest {

    @Test
    public void returnsToOneKeyScreenWhenServiceIsSwitchedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccessibilityInitializer.initSdk(app);
        OneKeyPermissionController.destroyInstance();
        OneKeyPermissionController controller = OneKeyPermissionController.createInstance(app);
        controller.registerUIActionHandler(new AccessibilityClient(app, new int[]{1}, 7, 1, "home", null, r -> { }));

        controller.guideToOpenAccessibility(app);
        Intent facade = shadowOf(app).getNextStartedActivity();
        assertEquals(AccessibilityFacadeActivity.class.getName(), facade.getComponent().getClassName());
        AccessibilityFacadeActivity activity = Robolectric.buildActivity(AccessibilityFacadeActivity.class, facade)
                .create().get();
        ScheduledThreadPoolExecutor poller = activity.mExecutor;
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // The user switches the service on in the settings page.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, PermissionAccessibilityService.class).flattenToString());

        Intent back = null;
        for (int i = 0; i < 50 && back == null; i++) {
            Thread.sleep(100);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (OneKeyPermissionActivity.class.getName().equals(next.getComponent().getClassName())) {
                    back = next;
                }
            }
        }
        assertNotNull(back);
        assertEquals(null, activity.mExecutor);
        // the polling thread finishes its run instead of staying blocked in its looper
        assertTrue(poller.awaitTermination(5, TimeUnit.SECONDS));
    }
}
