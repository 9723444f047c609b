package com.ex.boost;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.special.widgets.view.result.NewRpResultView;

/**
 * The boost result: a flipper whose first page plays the result ring and whose second shows the
 * result panel.
 */
public class ProcessResultLayout extends FrameLayout {
    /** The panel with what the boost freed. */
    public static class ResultPanel extends LinearLayout {
        public ResultPanel(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void show() {
            setVisibility(VISIBLE);
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
    }

    public ViewFlipper flipper;
    public NewRpResultView resultView;
    public ResultPanel resultPanel;
    public TextView resultText;

    public ProcessResultLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        flipper = findViewById(R.id.boost_result_flipper);
        resultView = findViewById(R.id.boost_result_ring);
        resultPanel = findViewById(R.id.boost_result_panel);
        resultText = findViewById(R.id.boost_result_text);
    }

    /** Once laid out, the ring plays. */
    public void onLayoutReady() {
        resultView.start();
    }
}
