package com.special.clean;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.special.clean.fragment.CleanScaningFragment;
import com.special.clean.fragment.CleanShowFragment;
import com.special.clean.fragment.CleaningFragment;
import com.special.widgets.view.result.NewRpResultView;

import app.clean.BackClickListener;
import app.clean.LayoutReadyListener;
import app.clean.ResultFinishListener;
import app.clean.ResultShowListener;
import app.prescan.alterel.AlteRelUtils;
import app.prescan.alterel.CleanPrefs;
import app.prescan.alterel.FragmentUtils;
import app.prescan.alterel.SizeFormatter;

/**
 * The junk clean screen: scanning (CleanScaningFragment), the found junk by kind
 * (CleanShowFragment), cleaning what is ticked (CleaningFragment), then the freed size.
 */
@Route(path = "/clean/CleanGarbageActivity")
public class CleanGarbageActivity extends FragmentActivity {

    public ResultLayout resultLayout;
    /** The scan whose results the list shows and the cleaning deletes. */
    public AlteRelUtils scanner;
    public int comefrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_garbage);
        comefrom = getIntent().getIntExtra("comefrom", 0);
        findViewById(R.id.clean_back).setOnClickListener(new BackClickListener(this));
        resultLayout = new ResultLayout(this);
        resultLayout.resultView.setOnFinishListener(new ResultFinishListener(this));
        resultLayout.resultView.setOnAnimationFinishListener(new ResultShowListener(this));
        if (savedInstanceState == null) {
            FragmentUtils.showFragment(this, getSupportFragmentManager(), CleanScaningFragment.class.getName(),
                    getIntent().getExtras(), R.id.clean_fragment_container);
        }
    }

    public static ResultLayout getResultView(CleanGarbageActivity activity) {
        return activity.resultLayout;
    }

    /** The result's animation ended: the clean counts as done now. */
    public static void onResultFinished(CleanGarbageActivity activity) {
        CleanPrefs.getInstance().setLastCleanTime(System.currentTimeMillis());
    }

    /** The scan ended: the list shows what it found. */
    public void showScanResult(AlteRelUtils scanner) {
        this.scanner = scanner;
        FragmentUtils.hideFragment(getSupportFragmentManager(), CleanScaningFragment.class.getName());
        FragmentUtils.showFragment(this, getSupportFragmentManager(), CleanShowFragment.class.getName(), null,
                R.id.clean_fragment_container);
    }

    /** Deletes what is ticked, counting its size down. */
    public void startCleaning(long selectedSize) {
        Bundle args = new Bundle();
        args.putLong(CleaningFragment.ARG_SIZE, selectedSize);
        FragmentUtils.hideFragment(getSupportFragmentManager(), CleanShowFragment.class.getName());
        FragmentUtils.showFragment(this, getSupportFragmentManager(), CleaningFragment.class.getName(), args,
                R.id.clean_fragment_container);
    }

    /** Shows the freed size; the junk left for the home screen drops by it. */
    public void showCleanResult(long freed) {
        CleanPrefs prefs = CleanPrefs.getInstance();
        prefs.setPreCleanSize(Math.max(0, prefs.getPreCleanSize() - freed));
        String text = getString(R.string.clean_result_freed, SizeFormatter.formatSize(freed, true));
        findViewById(R.id.clean_fragment_container).setVisibility(View.GONE);
        resultLayout.flipper.setVisibility(View.VISIBLE);
        resultLayout.resultView.setResultText(text);
        resultLayout.resultPanel.text.setText(text);
        resultLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
    }

    /**
     * The result: the flipper shows the ring and check (resultView), then the panel with the
     * freed size.
     */
    public static class ResultLayout {
        public final ViewFlipper flipper;
        public final NewRpResultView resultView;
        public final ResultPanel resultPanel;

        public ResultLayout(CleanGarbageActivity activity) {
            flipper = activity.findViewById(R.id.clean_result_flipper);
            resultView = activity.findViewById(R.id.clean_result_view);
            resultPanel = new ResultPanel((TextView) activity.findViewById(R.id.clean_result_panel));
        }

        public ViewTreeObserver getViewTreeObserver() {
            return flipper.getViewTreeObserver();
        }

        public void startResultAnimation() {
            resultView.start();
        }
    }

    public static class ResultPanel {
        public final TextView text;

        public ResultPanel(TextView text) {
            this.text = text;
        }

        public void show() {
            text.setVisibility(View.VISIBLE);
        }
    }
}
