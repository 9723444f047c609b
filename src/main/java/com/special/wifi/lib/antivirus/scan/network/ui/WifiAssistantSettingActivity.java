package com.special.wifi.lib.antivirus.scan.network.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alterel.wifi.R;
import com.special.wifi.common.safe.bridge.KsBaseActivity;

import app.wifi.WifiConfig;
import app.wifi.boost.control.BoostController;
import app.wifi.scan.result.ui.ShortcutCreateTask;

/**
 * The Wi-Fi assistant's settings: the safety scan of saved networks, the Wi-Fi optimization and
 * the speed-test reminder, and a home-screen shortcut to the speed test.
 */
@Route(path = "/wifi/WifiAssistantSettingActivity")
public class WifiAssistantSettingActivity extends KsBaseActivity {
    public CompoundButton safeScanSwitch, optimizeSwitch, speedTestSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_activity_assistant_setting);
        findViewById(R.id.wifi_setting_back).setOnClickListener(v -> finish());
        safeScanSwitch = findViewById(R.id.wifi_setting_safe_scan);
        safeScanSwitch.setChecked(WifiConfig.getInstance().isSafeScanSwitchOn());
        safeScanSwitch.setOnCheckedChangeListener((button, checked) -> WifiConfig.getInstance().setSafeScanSwitch(checked));
        optimizeSwitch = findViewById(R.id.wifi_setting_optimize);
        optimizeSwitch.setChecked(BoostController.isBoostReady());
        optimizeSwitch.setOnCheckedChangeListener((button, checked) -> BoostController.setBoostActive(checked));
        speedTestSwitch = findViewById(R.id.wifi_setting_speed_test);
        speedTestSwitch.setChecked(WifiConfig.getInstance().isSafeSpeedTestEnabled());
        speedTestSwitch.setOnCheckedChangeListener((button, checked) -> BoostController.switchBoost(checked));
        findViewById(R.id.wifi_setting_shortcut).setOnClickListener(v -> {
            new ShortcutCreateTask(this).run();
            WifiConfig.getInstance().setShortcutCreated(true);
        });
    }
}
