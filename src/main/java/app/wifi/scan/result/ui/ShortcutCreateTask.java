/*
 * Runnable that asks SafeShortCutHelper to create a shortcut for the Wi-Fi assistant settings
 * screen. It passes the settings title as the label, the speed test shortcut icon, the value 3 and
 * the success toast text.
 */
package app.wifi.scan.result.ui;

import com.alterel.wifi.R;
import com.special.wifi.antivirus.common.SafeShortCutHelper;
import com.special.wifi.lib.antivirus.scan.network.ui.WifiAssistantSettingActivity;

public class ShortcutCreateTask implements Runnable {
    public final WifiAssistantSettingActivity activity;

    public ShortcutCreateTask(WifiAssistantSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SafeShortCutHelper.createShortcut(this.activity, this.activity.getString(R.string.intl_wifi_safe_setting_title), R.drawable.wifi_scan_help_intl_speedtest_shortcut, 3, this.activity.getString(R.string.intl_wifi_settings_shortcut_toast_sucess));
    }
}
