package com.ex.cpu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.special.widgets.view.result.NewRpResultView;

/** The cooler's result: the result ring, then the card with the new temperature. */
public class CpuResultLayout extends FrameLayout {
    /** The card with the cooled temperature. */
    public static class ResultCard extends LinearLayout {
        public ResultCard(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void show() {
            setVisibility(VISIBLE);
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
    }

    public ViewFlipper viewFlipper;
    public NewRpResultView resultView;
    public ResultCard resultCard;
    public TextView resultText;

    public CpuResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewFlipper = findViewById(R.id.cpu_result_flipper);
        resultView = findViewById(R.id.cpu_result_ring);
        resultCard = findViewById(R.id.cpu_result_card);
        resultText = findViewById(R.id.cpu_result_text);
    }

    public void startShowAnimation() {
        resultView.start();
    }
}
