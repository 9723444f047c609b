package app.ads.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.commerce.InterstitialActivity;
import com.special.connector.commerce.ICommerceProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.callback2.AdData;
import ad.callback2.LoadListener;
import ad.interstitial2.AdStats;
import app.ads.sdk.AdManager;
import e.p.result.ResultPageLauncherTest;

@RunWith(RobolectricTestRunner.class)
public class FullScreenVideoAdManagerTest {

    @After
    public void freshManager() {
        // a new process holds no cached video; a later interstitial would otherwise play this one
        FullScreenVideoAdManager.instance = null;
        System.clearProperty("stub.pangle.fill");
    }

    static LoadListener recorder(final List<String> events, final Runnable onError) {
        return new LoadListener() {
            @Override
            public void onAdLoaded(AdData adData) { events.add("loaded"); }

            @Override
            public void onAdCached(AdData adData) { events.add("cached"); }

            @Override
            public void onError(int code, String msg) {
                events.add("error");
                onError.run();
            }
        };
    }

    @Test
    public void aLoadRetriedFromItsErrorGetsTheRetrysVideo() throws Exception {
        final String slot = AdStats.getInterstitialSlot(0, 1);
        final List<String> events = new ArrayList<>();
        System.setProperty("stub.pangle.fill", "false");
        AdManager.getFullScreenLoader().loadAd(slot, 1, recorder(events, () -> {
            // the network has an ad again when the caller retries
            System.clearProperty("stub.pangle.fill");
            AdManager.getFullScreenLoader().loadAd(slot, 1, recorder(events, () -> { }));
        }));
        for (int i = 0; i < 500 && !events.contains("cached"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("[error, loaded, cached]", events.toString());
    }

    @Test
    public void interstitialPlaysThePreloadedVideoAndClosesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ICommerceProvider provider = (ICommerceProvider) ARouter.getInstance().build("/commerce/service").navigation();
        String slot = AdStats.getInterstitialSlot(0, 1);
        AdStats.preload(slot);
        for (int i = 0; i < 500 && !AdManager.getFullScreenLoader().isReady(slot, true); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        final boolean[] finished = {false};
        provider.showInterstitial(0, true, 0L, 256, () -> finished[0] = true);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<InterstitialActivity> controller = Robolectric.buildActivity(InterstitialActivity.class, started).setup();
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // the video plays, not the feed ad
        assertEquals(0, controller.get().container.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        ResultPageLauncherTest.screenButton(ShadowDialog.getLatestDialog(), "Close").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertTrue(finished[0]);
        // closing the video loads the next one for the place
        for (int i = 0; i < 500 && !AdManager.getFullScreenLoader().isReady(slot, false); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(AdManager.getFullScreenLoader().isReady(slot, false));
    }
}
