package com.special.wifi.common.safe.bridge;

import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the Wi-Fi screens: their pages colour the status bar to match the screen's state.
 */
public class KsBaseActivity extends FragmentActivity {
    /** Paints the status bar with the given colour resource. */
    public void setStatusBarColor(int colorRes) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }
}
