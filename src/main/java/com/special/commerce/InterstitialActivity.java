package com.special.commerce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.cmcm.ad.R;
import com.special.base.application.BaseApplication;

import java.util.List;

import ad.interstitial2.AdLoader;
import ad.interstitial2.AdStats;
import ad.interstitial2.CloseClickListener;
import ad.interstitial2.InterstitialActionListener;
import ad.interstitial2.InterstitialHandler;
import app.ad.view.AdContainer;
import app.ads.sdk.AdManager;
import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdError3;
import app.ads.sdk.request.listener.AdLoadListener;
import app.evmetor.callback.FinishCallback;

/**
 * The interstitial ad's screen. It plays the position's full-screen video when one is loaded
 * (ad/interstitial2's AdLoader; the video's close finishes it); otherwise it shows the position's
 * feed ad with a Close button, and closes by itself after the given time unless the ad was
 * clicked. The caller's FinishCallback hears when it has closed.
 */
public class InterstitialActivity extends Activity {
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_SHOW_COMMERCE = "show_commerce";
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_FROM = "from";

    public static FinishCallback pendingCallback;

    public FinishCallback finishCallback;
    public Handler handler;
    public FrameLayout container;
    public AdData adData;
    public int adPosition;
    public boolean clicked;
    public int clickCount;
    public boolean paused;

    public static void start(int channel, boolean showCommerce, long time, int fromId, FinishCallback finishCallback) {
        pendingCallback = finishCallback;
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(context, InterstitialActivity.class)
                .putExtra(EXTRA_CHANNEL, channel)
                .putExtra(EXTRA_SHOW_COMMERCE, showCommerce)
                .putExtra(EXTRA_TIME, time)
                .putExtra(EXTRA_FROM, fromId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishCallback = pendingCallback;
        pendingCallback = null;
        handler = new InterstitialHandler(this, Looper.getMainLooper());
        container = new FrameLayout(this);
        container.setBackgroundColor(Color.argb(0xCC, 0, 0, 0));
        setContentView(container);

        Intent intent = getIntent();
        int channel = intent.getIntExtra(EXTRA_CHANNEL, 0);
        int type = intent.getBooleanExtra(EXTRA_SHOW_COMMERCE, false) ? 1 : 0;
        long time = intent.getLongExtra(EXTRA_TIME, 0L);
        adPosition = intent.getIntExtra(EXTRA_FROM, 0);
        String slot = AdStats.getInterstitialSlot(channel, type);
        if (AdLoader.loadAndShow(adPosition, slot, this, type)) {
            return;
        }
        adData = AdManager.getInstance().loadAd(slot, new NativeAdListener(this), true);
        if (adData != null) {
            showNativeAd(time);
        }
    }

    public final void showNativeAd(long time) {
        AdContainer view = AdManager.getInstance().createAdView(this, adData, null, null);
        view.setAdOperatorListener(new InterstitialActionListener(this));
        container.addView(view.getView(), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(this);
        close.setText(R.string.commerce_interstitial_close);
        close.setOnClickListener(new CloseClickListener(this));
        container.addView(close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.show();
        AdStats.reportEvent(1, adData, adPosition);
        if (time > 0) {
            handler.sendEmptyMessageDelayed(1, time);
        }
    }

    /** With no ad ready, the fetch's result decides: its ad is shown, or the screen closes. */
    static class NativeAdListener extends AdLoadListener {
        final InterstitialActivity activity;

        NativeAdListener(InterstitialActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(List<AdData> ads) {
            final AdData ad = ads.get(0);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing() && activity.adData == null) {
                        activity.adData = ad;
                        activity.showNativeAd(activity.getIntent().getLongExtra(EXTRA_TIME, 0L));
                    }
                }
            });
        }

        @Override
        public void onError(AdError3 error) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    public static AdData getAdData(InterstitialActivity activity) {
        return activity.adData;
    }

    public static int getAdPosition(InterstitialActivity activity) {
        return activity.adPosition;
    }

    public static Handler getHandler(InterstitialActivity activity) {
        return activity.handler;
    }

    public static void markClicked(InterstitialActivity activity) {
        activity.clicked = true;
    }

    public static void recordClick(InterstitialActivity activity) {
        activity.clickCount++;
    }

    /** The time is up: the screen closes, unless the user left it through a click on the ad. */
    public static void handleCloseMessage(InterstitialActivity activity) {
        if (!(activity.clicked && activity.paused)) {
            activity.finish();
        }
    }

    /** The ad was clicked (its view counted the click); the ad network opens its page. */
    public void onAdClicked() {
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // back from the clicked ad's page: the interstitial is done
        if (clicked) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (finishCallback != null) {
            finishCallback.onFinish();
            finishCallback = null;
        }
    }
}
