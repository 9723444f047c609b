package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.TextView;

import app.ui.effects.PercentageAnimationListener;
import app.ui.effects.PercentagePreDrawListener;

/**
 * A percentage label whose animations are reported to its listener, and whose first draw is
 * reported to its pre-draw listener.
 */
public class PercentageView extends TextView {
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    public AnimationListener animationListener;

    public PercentageView(Context context) {
        this(context, null);
    }

    public PercentageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnPreDrawListener(new PercentagePreDrawListener(this));
    }

    public static AnimationListener getAnimationListener(PercentageView view) {
        return view.animationListener;
    }

    public void setPercentage(int percent) {
        setText(percent + "%");
    }

    @Override
    public void startAnimation(Animation animation) {
        animation.setAnimationListener(new PercentageAnimationListener(this));
        super.startAnimation(animation);
    }

    public interface AnimationListener {
        void onAnimationStarted();

        void onAnimationFinished();
    }
}
