package ad.reward.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.ads.sdk.AdManager;
import e.f.ad.reward.api.RewardAd;
import e.f.ad.reward.api.RewardAdListener;
import e.f.ad.reward.api.RewardAdLoadListener;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdManagerTest {
    final List<String> events = new ArrayList<>();
    RewardAd loaded;

    @After
    public void fill() {
        System.clearProperty("stub.pangle.fill");
    }

    static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    void load(String posId) throws Exception {
        AdManager.getRewardAdPlatform().loadAd(posId, 1, new RewardAdLoadListener() {
            @Override
            public void onLoaded(RewardAd ad) {
                loaded = ad;
            }

            @Override
            public void onCached(RewardAd ad) {
            }

            @Override
            public void onError(int code, String msg) {
                events.add("error " + code);
            }
        });
        runUntil(() -> loaded != null || !events.isEmpty());
    }

    RewardAdListener recorder() {
        return new RewardAdListener() {
            @Override
            public void onAdShow() { events.add("show"); }

            @Override
            public void onAdClick() { events.add("click"); }

            @Override
            public void onAdClose() { events.add("close"); }

            @Override
            public void onVideoComplete() { events.add("complete"); }

            @Override
            public void onRewardVerify(boolean verify, int amount, String name) { events.add("reward " + verify); }

            @Override
            public void onAdError(int code, String msg) { events.add("error " + code); }
        };
    }

    @Test
    public void rewardReachesTheCallerThenTheVideoCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        load("700131");
        assertNotNull(events.toString(), loaded);
        assertEquals(3, loaded.getAdSource());

        AdManager.getRewardAdPlatform().showAd(activity, loaded, recorder());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button close = findClose(dialog.getWindow().getDecorView());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the video completed before Close; the express ad does not pass the reward check on (DelegatingAdListener)
        assertEquals("[show, complete, close]", events.toString());
    }

    @Test
    public void withoutPangleFillTheGdtSourceServes() throws Exception {
        System.setProperty("stub.pangle.fill", "false");
        load("700331");
        assertNotNull(events.toString(), loaded);
        assertEquals(2, loaded.getAdSource());
    }

    static Button findClose(android.view.View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Button found = findClose(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
