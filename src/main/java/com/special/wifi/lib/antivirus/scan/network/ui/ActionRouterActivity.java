package com.special.wifi.lib.antivirus.scan.network.ui;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alterel.wifi.R;

import app.wifi.boost.speed.WifiUtils;
import app.wifi.dialog.DialogController;
import app.wifi.dialog.WifiDialog;
import app.wifi.scan.result.ui.FinishClickListener;
import app.wifi.scan.result.ui.FinishOnDismissListener;
import app.wifi.scan.result.ui.WifiSettingsClickListener;

/**
 * Where the Wi-Fi home-screen shortcut lands: it opens the screen of the shortcut's type (3, the
 * speed test) when Wi-Fi is connected; without Wi-Fi it offers the system's Wi-Fi settings.
 */
public class ActionRouterActivity extends Activity {
    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_SPEED_TEST = 3;

    public DialogController dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SPEED_TEST);
        if (type != TYPE_SPEED_TEST) {
            finish();
            return;
        }
        if (WifiUtils.isWifiConnected(this)) {
            ARouter.getInstance().build("/wifi/WifiSpeedTestPortalActivity").navigation(this);
            finish();
            return;
        }
        // The dialog's OK opens the Wi-Fi settings; cancel, or closing it, leaves.
        dialog = new WifiDialog(this, 13);
        dialog.setTitleText(R.string.wifi_portal_no_wifi);
        dialog.setContentText(getString(R.string.wifi_router_connect_first));
        dialog.setPositiveText(R.string.wifi_router_settings);
        dialog.setNegativeText(R.string.wifi_speed_test_cancel);
        dialog.setNeutralListener(new WifiSettingsClickListener(this, dialog));
        dialog.setPositiveListener(new FinishClickListener(this));
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        dialog.show();
    }
}
