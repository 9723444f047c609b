package app.ads.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.callback2.AdData;
import ad.callback2.FullScreenAdListener;
import ad.callback2.LoadListener;
import app.ads.sdk.AdManager;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoAdManagerTest {
    final List<String> events = new ArrayList<>();
    AdData loaded;

    @Test
    public void assistantVideoLoadsShowsAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getFullscreenManager().loadAd("700132", 1, new LoadListener() {
            @Override
            public void onAdLoaded(AdData ad) { loaded = ad; }

            @Override
            public void onAdCached(AdData ad) { events.add("cached"); }

            @Override
            public void onError(int code, String msg) { events.add("error " + code); }
        });
        for (int i = 0; i < 500 && loaded == null && !events.contains("error"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(events.toString(), loaded);
        assertEquals("700132", loaded.getAdTitle());

        AdManager.getFullscreenManager().showAd(activity, loaded, new FullScreenAdListener() {
            @Override
            public void onAdShow() { events.add("show"); }

            @Override
            public void onAdVideoBarClick() { events.add("click"); }

            @Override
            public void onSkippedVideo() { events.add("skip"); }

            @Override
            public void onAdClose() { events.add("close"); }

            @Override
            public void onVideoComplete() { events.add("complete"); }

            @Override
            public void onAdError(int code, String msg) { events.add("error " + code); }
        });
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.toString(), events.toString().endsWith("show, complete, close]"));
        // closing the video loads the next one for the place
        for (int i = 0; i < 500 && !AdManager.getFullscreenManager().isReady("700132", false); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(events.toString(), AdManager.getFullscreenManager().isReady("700132", false));
    }

    static Button findButton(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
