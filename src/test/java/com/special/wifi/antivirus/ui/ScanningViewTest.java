package com.special.wifi.antivirus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.special.widgets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanningViewTest {

    @Test
    public void laysOutAtTheCallersSizeWithItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanningView view = new ScanningView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(300, 400));
        activity.setContentView(root);
        view.setScanningStr(R.string.widgets_refresh_notify_text);
        view.initScanDrawables(R.drawable.wifi_scan_help_intl_private_browser_scan_mask_sq,
                R.drawable.wifi_scan_help_intl_private_browser_scanning_mask, null, 400, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScanningView.isLayoutReady(view));
        assertEquals(activity.getString(R.string.widgets_refresh_notify_text), view.scanText);
        // The view takes the caller's size, and the shield is centred in it.
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(150, ScanningView.getShieldRect(view).centerX());
    }
}
