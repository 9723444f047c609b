package com.special.wifi.lib.antivirus.scan;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alterel.wifi.R;
import com.special.widgets.view.result.NewRpResultView;
import com.special.wifi.common.safe.bridge.KsBaseActivity;

import java.util.ArrayList;

import app.boost.scan.WiFiBoostResultPage;
import app.boost.scan.WiFiBoostScanFragment;
import app.popup.callback.IndexCallback;
import app.wifi.boost.ui.BaseResultPanel;
import app.wifi.boost.ui.FinishEventTask;
import app.wifi.boost.ui.LayoutReadyListener;
import app.wifi.boost.ui.ProgressListener;
import app.wifi.boost.ui.ResultAnimationListener;
import app.wifi.boost.ui.ResultFinishListener;
import app.wifi.boost.ui.ScanResultListener;
import clean.background.ProcessInfo;

/**
 * Wi-Fi boost, from the speed test's Boost button: WiFiBoostScanFragment finds the apps that use
 * the network, WiFiBoostResultPage lists them and stops the chosen ones; then the result ring and
 * card close the screen. Work that finishes while the screen is in the background waits for it.
 */
public class WiFiBoostActivity extends KsBaseActivity {
    /** Told the apps found that use the network, whether boosting helps, and how many to boost. */
    public interface OnScanFinishListener {
        void onScanFinish(ArrayList<ProcessInfo> list, boolean bNeedBoost, int count);
    }

    /** Told when the boost has run. */
    public interface OnBoostFinishListener {
        void onBoostFinish(boolean isBoosted, int speedPercent, int neeBoostAppCount);
    }

    /** The closing result: the ring, then the card. */
    public static class ResultLayout extends FrameLayout {
        public final ViewFlipper viewFlipper;
        public final NewRpResultView ringView;
        public final CardPanel cardPanel;

        public ResultLayout(Context context) {
            super(context);
            viewFlipper = new ViewFlipper(context);
            ringView = new NewRpResultView(context);
            cardPanel = new CardPanel(context);
            viewFlipper.addView(ringView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            viewFlipper.addView(cardPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            addView(viewFlipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        public void playResultAnimation() {
            ringView.start();
        }
    }

    /** The card that says the network is optimized; it slides up into place. */
    public static class CardPanel extends TextView {
        public CardPanel(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setPadding(32, 32, 32, 32);
            setBackgroundColor(0xFFFFFFFF);
            setTextColor(getResources().getColor(R.color.gen_text_headline));
            setText(R.string.intl_wifi_speedup_new_opti_page_state4);
        }

        public void playEnterAnimation() {
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(300).start();
        }
    }

    public WiFiBoostScanFragment scanPage;
    public WiFiBoostResultPage resultPage;
    public BaseResultPanel currentPage;
    public ResultLayout resultView;
    public boolean foreground;
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_activity_boost);
        resultView = new ResultLayout(this);
        resultView.setVisibility(View.GONE);
        ((ViewGroup) findViewById(R.id.wifi_boost_root)).addView(resultView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        resultView.ringView.setResultText(getString(R.string.intl_wifi_speedup_new_opti_page_state3));
        resultView.ringView.setOnFinishListener(new ResultFinishListener(this));
        resultView.ringView.setOnAnimationFinishListener(new ResultAnimationListener(this));
        scanPage = new WiFiBoostScanFragment(this, null, new ScanResultListener(this));
        scanPage.setSsid(getIntent().getStringExtra("ssid"));
        // The scan looks for the apps to stop only when the speed test found the network slow.
        scanPage.setStopped(getIntent().getBooleanExtra("need_boost", false));
        resultPage = new WiFiBoostResultPage(this, new BoostDoneCallback(this), new ProgressListener(this));
        showPage(1);
    }

    /** The result page's outcome: -1 when left with back, else the boost's result code. */
    public static class BoostDoneCallback implements IndexCallback {
        public final WiFiBoostActivity activity;

        public BoostDoneCallback(WiFiBoostActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSelect(int code) {
            if (code != -1) {
                WiFiBoostResultPage page = activity.resultPage;
                page.resultListener.onBoostFinish(true, page.appCountValue, page.resultCount);
            }
        }
    }

    /** 1: the scan; 2: the apps to boost. */
    public void showPage(int page) {
        BaseResultPanel next = page == 2 ? resultPage : scanPage;
        if (currentPage != null && currentPage != next) {
            currentPage.hide();
        }
        currentPage = next;
        next.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        ArrayList<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Override
    protected void onDestroy() {
        // The pages' teardown: the scan page leaves the event bus.
        scanPage.bindViews();
        resultPage.bindViews();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        foreground = false;
        super.onPause();
    }

    public static boolean isForeground(WiFiBoostActivity activity) {
        return activity.foreground;
    }

    public static void addPendingTask(WiFiBoostActivity activity, Runnable task) {
        activity.pendingTasks.add(task);
    }

    public static boolean shouldShowResult(WiFiBoostActivity activity) {
        return !activity.isFinishing();
    }

    public static WiFiBoostResultPage getResultPage(WiFiBoostActivity activity) {
        return activity.resultPage;
    }

    public static ResultLayout getResultView(WiFiBoostActivity activity) {
        return activity.resultView;
    }

    /** The boost is over (or not needed): the result ring plays once the result view is laid out. */
    public static void closePage(WiFiBoostActivity activity) {
        if (activity.currentPage != null) {
            activity.currentPage.hide();
        }
        activity.resultView.setVisibility(View.VISIBLE);
        activity.resultView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(activity));
        activity.resultView.requestLayout();
    }

    /** The ring has finished: the boost pages are told so through the event bus. */
    public static void onResultFinished(WiFiBoostActivity activity) {
        activity.runOnUiThread(new FinishEventTask(activity));
    }
}
