package com.special.privacysecurity.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.special.privacysecurity.R;
import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;
import com.special.widgets.view.result.NewRpResultView;

import java.util.ArrayList;

import privacy.check.ui.ResultAnimatorListener;

/**
 * The head of the privacy check: while it scans, the ring (the flipper's first child) turns; at
 * the end the ring fills with the result text, then the flipper shows the result content
 * (its second child), whose rows slide in.
 */
public class CheckResultView extends FrameLayout {
    public ViewFlipper flipper;
    public NewRpResultView ring;
    public ResultContent resultContent;
    public ValueAnimator scanAnimator;

    public CheckResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        flipper = findViewById(R.id.privacy_security_check_flipper);
        ring = findViewById(R.id.privacy_security_check_ring);
        resultContent = findViewById(R.id.privacy_security_check_result_content);
    }

    /**
     * The ring goes round once a second until the result shows.
     */
    public void startScanAnimation() {
        scanAnimator = ValueAnimator.ofFloat(0f, 1f);
        scanAnimator.setDuration(1000);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ring.setArcProgress((Float) animation.getAnimatedValue(), false);
            }
        });
        scanAnimator.start();
    }

    /**
     * Stops the scanning turn and runs the ring to its result; the listeners hear of the end.
     */
    public void showResult(String text, NewRpResultView.OnFinishListener finishListener, NewRpResultView.OnAnimationFinishListener animationListener) {
        if (scanAnimator != null) {
            scanAnimator.cancel();
        }
        ring.setResultText(text);
        ring.setOnFinishListener(finishListener);
        ring.setOnAnimationFinishListener(animationListener);
        ring.start();
    }

    /**
     * The result page: its rows slide in from the right.
     */
    public static class ResultContent extends LinearLayout {
        public TextView resultText;

        public ResultContent(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            resultText = findViewById(R.id.privacy_security_check_result_text);
        }

        public void startResultAnimation() {
            ArrayList<View> items = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                View item = getChildAt(i);
                item.setTranslationX(getWidth());
                items.add(item);
            }
            ValueAnimator slide = ValueAnimator.ofFloat(1f, 0f);
            slide.setDuration(400);
            final ArrayList<View> moving = items;
            slide.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    for (View item : moving) {
                        item.setTranslationX(getWidth() * (Float) animation.getAnimatedValue());
                    }
                }
            });
            slide.addListener(new ResultAnimatorListener((PrivacySecurityCheckActivity) getContext(), items));
            slide.start();
        }
    }
}
