package com.special.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.special.home.R;
import com.special.splash.view.SplashDefLayout;

import com.bytedance.msdk.api.splash.TTSplashAd;

import app.ad.splash.SplashAdLoader;
import app.ads.sdk.AdPosition;
import app.screen.Logger;
import e.p.splash.SplashFinishRunnable;
import e.p.splash.SplashTimeoutTask;
import e.p.splash.TTSplashListener;
import splash.ad.SplashAdCallback;
import splash.ad.SplashAdManager;
import splash.ad.SplashAdStrategy;
import splash.config.SplashConfig;

/**
 * The launcher screen. On the first start it asks for the user's consent to the agreement and the
 * privacy policy; then it shows the default splash (SplashDefLayout) and goes on to home. The
 * statics below are the state that a splash ad's callbacks (e/p/splash) read and set.
 */
@Route(path = "/splash/SplashActivity")
public class SplashAdActivity extends FragmentActivity implements SplashAdCallback {
    public Handler handler = new Handler(Looper.getMainLooper());
    public FrameLayout adContainer;
    public SplashDefLayout defLayout;
    public final Runnable finishTask = new SplashFinishRunnable(this);

    public long startTime;
    public long showTime;
    public boolean adShown;
    public boolean logoRemoved;
    public boolean timeOut;
    public boolean interacted;
    public boolean resumed;
    /**
     * Kind of splash for the reports: 1 the default one, 2 an ad.
     */
    public int splashType = 1;
    public int adType = 1;
    public int adPlatform;
    public int adSource = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_splash);
        adContainer = findViewById(R.id.splash_ad_container);
        defLayout = findViewById(R.id.splash_def_layout);
        defLayout.handleArguments(getIntent().getExtras());
        defLayout.setISplashCallback(this);
        if (SplashConfig.getInstance().isEulaAllowed()) {
            startSplash();
        } else {
            showConsent();
        }
    }

    public final void showConsent() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.splash_consent_title)
                .setMessage(R.string.splash_consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.splash_consent_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SplashConfig.getInstance().setEulaAllowed(true);
                        startSplash();
                    }
                })
                .setNegativeButton(R.string.splash_consent_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * The default splash shows unless turned off.
     */
    public final void startSplash() {
        if (!SplashConfig.getInstance().isStartPageSplashEnabled()) {
            finishSplash(this);
            return;
        }
        if (SplashAdManager.getInstance().shouldShowAd()) {
            loadSplashAd();
            return;
        }
        splashType = 1;
        defLayout.show();
    }

    /**
     * Asks the platform the strategy picks for a splash ad (1 Pangle, 3 the mediation SDK); the
     * ad's callbacks (e/p/splash) show it and end the splash, and the timeout ends it whatever
     * happens.
     */
    public final void loadSplashAd() {
        adPlatform = SplashAdStrategy.pickAdPlatform();
        handler.postDelayed(new SplashTimeoutTask(this), SplashAdStrategy.getSplashTimeout());
        if (adPlatform == 1) {
            app.ad.gateway.SplashAdManager ttSplash = app.ad.gateway.SplashAdManager.getInstance();
            ttSplash.setListener(new e.p.splash.SplashAdCallback(this));
            ttSplash.loadSplashAd(SplashAdStrategy.getSplashWaitTime());
        } else {
            new SplashAdLoader().loadSplashAd(this, AdPosition.SPLASH, new TTSplashListener(this));
        }
    }

    /** Shows the mediation SDK's splash ad in place of the default splash. */
    public static void showTtSplashAd(SplashAdActivity activity, TTSplashAd ad) {
        onAdPresent(activity);
        ad.showAd(activity.adContainer);
    }

    /**
     * The default splash ended (and opened home, unless Home was pressed).
     */
    @Override
    public void onAdFinished() {
        logoRemoved = true;
        handler.removeCallbacksAndMessages(null);
        SplashAdManager.getInstance().recordSplashShown();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // back from an ad's page: the splash is over
        if (interacted) {
            finishSplash(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Opens home on the tab that the opener names (mHomePageType, as HomePageTool does; the
     * weather tab by default) and closes the splash; only the first call counts.
     */
    public static void finishSplash(SplashAdActivity activity) {
        if (activity.logoRemoved) {
            return;
        }
        activity.logoRemoved = true;
        activity.handler.removeCallbacksAndMessages(null);
        activity.defLayout.stop();
        SplashAdManager.getInstance().recordSplashShown();
        ARouter.getInstance().build("/home/HomeActivity")
                .withInt("tab_type", activity.getIntent().getIntExtra("mHomePageType", 1)).navigation(activity);
        activity.finish();
    }

    public static void showSplashView(SplashAdActivity activity, View view) {
        activity.splashType = 2;
        activity.defLayout.stop();
        activity.defLayout.setVisibility(View.GONE);
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(view);
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    public static void onAdPresent(SplashAdActivity activity) {
        activity.splashType = 2;
        activity.defLayout.stop();
        activity.defLayout.setVisibility(View.GONE);
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    public static boolean isReadyToFinish(SplashAdActivity activity) {
        return activity.resumed;
    }

    public static Runnable getFinishTask(SplashAdActivity activity) {
        return activity.finishTask;
    }

    public static FrameLayout getAdContainer(SplashAdActivity activity) {
        return activity.adContainer;
    }

    public static boolean isAdShown(SplashAdActivity activity) {
        return activity.adShown;
    }

    public static void setAdShown(SplashAdActivity activity, boolean adShown) {
        activity.adShown = adShown;
    }

    public static boolean isLogoRemoved(SplashAdActivity activity) {
        return activity.logoRemoved;
    }

    public static void setTimeOut(SplashAdActivity activity, boolean timeOut) {
        activity.timeOut = timeOut;
    }

    public static void markAdInteracted(SplashAdActivity activity) {
        activity.interacted = true;
    }

    public static long getStartTime(SplashAdActivity activity) {
        return activity.startTime;
    }

    public static long getShowTime(SplashAdActivity activity) {
        return activity.showTime;
    }

    public static void setShowTime(SplashAdActivity activity, long showTime) {
        activity.showTime = showTime;
    }

    public static long getCurrentTime(SplashAdActivity activity) {
        return System.currentTimeMillis();
    }

    public static int getAdType(SplashAdActivity activity) {
        return activity.adType;
    }

    public static int getSplashType(SplashAdActivity activity) {
        return activity.splashType;
    }

    public static int getAdPlatform(SplashAdActivity activity) {
        return activity.adPlatform;
    }

    /**
     * The other ad source is tried once.
     */
    public static boolean isRetryAllowed(SplashAdActivity activity) {
        return activity.adSource != 2;
    }

    public static void setAdSource(SplashAdActivity activity, int adSource) {
        activity.adSource = adSource;
    }

    public static void logState(SplashAdActivity activity, String state) {
        Logger.info("SplashAdActivity", state);
    }
}
