package com.special.wifi.lib.antivirus.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WiFiBoostScanProgressViewTest {

    public WiFiBoostScanProgressView startScan(final List<String> events, int state) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WiFiBoostScanProgressView view = new WiFiBoostScanProgressView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(root);
        view.init();
        view.setAnimStartCallBack(new WiFiBoostScanProgressView.AnimStartCallBack() {
            @Override
            public void onAnimStart() {
                events.add("start");
            }
        });
        view.setBackGroundChangeCallBack(new WiFiBoostScanProgressView.OnProgressFinishListener() {
            @Override
            public void onProgressFinish() {
                events.add("progress");
            }
        });
        view.setAnimFinishCallBack(new WiFiBoostScanProgressView.AnimFinishCallBack() {
            @Override
            public void onAnimFinish() {
                events.add("finish");
            }
        });
        // Asked before the first layout: the scan waits for the view to be set up.
        view.startScan(state);
        return view;
    }

    @Test
    public void cancelledScanReportsNoEnd() {
        List<String> events = new ArrayList<>();
        WiFiBoostScanProgressView view = startScan(events, 1);
        view.setCancelScan(true);
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals("[start]", events.toString());
    }
}
