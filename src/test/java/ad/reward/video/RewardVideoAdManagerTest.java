package ad.reward.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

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
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.qq.e.ads.RewardvideoPortraitADActivity;

import app.ads.sdk.AdManager;
import app.home.list.item.AccountItem;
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
        System.clearProperty("stub.gdt.fill");
    }

    static void runUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    RewardAdLoadListener loadRecorder(final Runnable afterError) {
        return new RewardAdLoadListener() {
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
                afterError.run();
            }
        };
    }

    void load(String posId) throws Exception {
        AdManager.getRewardAdPlatform().loadAd(posId, 1, loadRecorder(() -> { }));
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
        // the video completed and the network verified the reward before Close; the callers'
        // reward is the close (app.reward's RewardResultListener.onFinish, below)
        assertEquals("[show, complete, reward true, close]", events.toString());
    }

    @Test
    public void withoutPangleFillTheAccountCardPlaysGdtsVideoThenOpensTheCheck() throws Exception {
        // the reward ads start as in a new process, without an ad that an earlier test left cached
        RewardVideoAdManager.instance = null;
        System.setProperty("stub.pangle.fill", "false");
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountItem card = new AccountItem(activity);
        card.setEnabled(true);
        card.onClick(activity, null);
        Intent gdt = null;
        for (int i = 0; i < 500 && gdt == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            gdt = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(RewardvideoPortraitADActivity.class.getName(), gdt.getComponent().getClassName());
        ActivityController<RewardvideoPortraitADActivity> video = Robolectric.buildActivity(RewardvideoPortraitADActivity.class, gdt).setup();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        findClose(video.get().getWindow().getDecorView()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        video.pause().stop().destroy();
        // the caller's reward: once the video has played and closed, the account check opens
        // and the card plays no more videos
        assertEquals("com.special.accountdetect.DetectMainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(card.isEnabled());
        RewardVideoAdManager.instance = null;
    }

    @Test
    public void aLoadRetriedFromItsErrorGetsTheRetrysAd() throws Exception {
        RewardVideoAdManager.instance = null;
        System.setProperty("stub.pangle.fill", "false");
        System.setProperty("stub.gdt.fill", "false");
        AdManager.getRewardAdPlatform().loadAd("700131", 1, loadRecorder(() -> {
            // the networks have an ad again when the caller retries
            fill();
            AdManager.getRewardAdPlatform().loadAd("700131", 1, loadRecorder(() -> { }));
        }));
        runUntil(() -> loaded != null);
        assertEquals(1, events.size());
        assertNotNull(loaded);
        RewardVideoAdManager.instance = null;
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
