package com.special.widgets.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.special.widgets.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanningShieldViewTest {

    @Test
    public void readyThenRedDotsThenTwinklesToTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanningShieldView view = new ScanningShieldView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(300, 400));
        activity.setContentView(root);
        final List<String> events = new ArrayList<>();
        view.setup(new ScanningShieldView.ShieldReadyListener() {
            @Override
            public void onShieldReady() {
                events.add("ready");
            }
        }, R.drawable.security_scanning_shield_malwares_dot, R.drawable.security_scanning_shield_browsing_dot, 300, 400);
        view.setRedDotListener(new ScanningShieldView.RedDotListener() {
            @Override
            public void onDotOne(int count) {
                events.add("malware" + count);
            }

            @Override
            public void onDotTwo(int count) {
                events.add("browsing" + count);
            }

            @Override
            public void onDotThree(int count) {
                events.add("protection" + count);
            }
        });
        view.setAllTwinklingFinishedCallback(new ScanningShieldView.AllTwinklingFinishedCallback() {
            @Override
            public void onAllTwinklingFinished() {
                events.add("twinkled");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ScanningShieldView.isInitialized(view));
        view.addScanItem(ScanningShieldView.ITEM_MALWARE);
        view.addScanItem(ScanningShieldView.ITEM_MALWARE);
        view.addScanItem(ScanningShieldView.ITEM_PROTECTION);
        view.setPercent(0.5f);
        view.setPercent(1f);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals("[ready, malware1, malware2, protection1, twinkled]", events.toString());
        assertEquals(0, ScanningShieldView.getAnimQueue(view).size());
    }
}
