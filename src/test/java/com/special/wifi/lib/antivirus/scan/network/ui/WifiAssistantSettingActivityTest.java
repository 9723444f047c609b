package com.special.wifi.lib.antivirus.scan.network.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterel.wifi.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.wifi.WifiConfig;

@RunWith(RobolectricTestRunner.class)
public class WifiAssistantSettingActivityTest {

    /** The switches store the assistant's settings; the shortcut lands on the router, which offers Wi-Fi settings. */
    @Test
    public void settingsAndShortcut() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/wifi/WifiAssistantSettingActivity").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        WifiAssistantSettingActivity activity = Robolectric.buildActivity(WifiAssistantSettingActivity.class, opened).setup().get();

        assertTrue(activity.safeScanSwitch.isChecked());
        activity.safeScanSwitch.performClick();
        assertFalse(WifiConfig.getInstance().isSafeScanSwitchOn());
        activity.optimizeSwitch.setChecked(false);
        assertFalse(WifiConfig.getInstance().isOptimizeEnabled());

        activity.findViewById(R.id.wifi_setting_shortcut).performClick();
        assertEquals(activity.getString(R.string.intl_wifi_settings_shortcut_toast_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(WifiConfig.getInstance().isShortcutCreated());
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent shortcut = pinned.get(0).getIntent();
        assertEquals(ActionRouterActivity.class.getName(), shortcut.getComponent().getClassName());

        // No Wi-Fi: the router's dialog sends to the system's Wi-Fi settings and the router closes.
        ActivityController<ActionRouterActivity> router = Robolectric.buildActivity(ActionRouterActivity.class, shortcut).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.common_dialog_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(router.get()).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        assertTrue(router.get().isFinishing());
    }
}
