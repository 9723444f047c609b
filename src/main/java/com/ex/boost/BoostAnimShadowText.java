/*
 * Shows a byte count as a number with a KB, MB or GB unit, and animates it toward a target through
 * a chain of short ValueAnimator steps. animateStep starts one step, and this view listens to that
 * step's updates and its end. onAnimationEnd then starts the next step, until current reaches
 * target, the next value equals current, or a cancel occurs. setSize jumps straight to a value and
 * stops the chain, setPercent switches to a plain percent display, and the getDraw*Y methods
 * return the screen Y positions of the text the parent class draws.
 */
package com.ex.boost;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import app.boost.counter.ShadowTextLongEvaluator;
import app.util.metrics.DimenUtils2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class BoostAnimShadowText extends PercentShadowText implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public boolean cancelled;
    public long current;
    public int duration = 200;
    public TypeEvaluator<Long> evaluator = new ShadowTextLongEvaluator(this);
    public long lastTarget;
    public long lastUpdateTime;
    public int[] location = new int[2];
    public long target;

    public BoostAnimShadowText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Picks a unit by size and divides by the matching power of 1024, then uses fewer decimals for
     * larger results. For example, 2,000,000 is at least 1,024,000, so it becomes 2000000/1048576
     * = 1.907, shown as "1.91" with MB; 1,000,000 becomes 976.56 KB, shown as "977".
     */
    public final String formatValue(long value) {
        int rank;
        String basis = "#0.00";
        float show = 0.0f;
        if (value >= 1048576000) {
            rank = 3;
        } else if (value >= 1024000) {
            rank = 2;
        } else {
            rank = 1;
        }
        String unit = "KB";
        switch (rank) {
            case 1:
                show = (1.0f * ((float) value)) / 1024.0f;
                unit = "KB";
                break;
            case 2:
                show = (1.0f * ((float) value)) / 1048576.0f;
                unit = "MB";
                break;
            case 3:
                show = (1.0f * ((float) value)) / 1.07374182E9f;
                unit = "GB";
                break;
        }
        setUnit(unit);
        if (show >= 100.0f) {
            basis = "#0";
        } else if (show >= 10.0f) {
            basis = "#0.0";
        }
        DecimalFormat dcf = new DecimalFormat(basis);
        DecimalFormatSymbols dfs = dcf.getDecimalFormatSymbols();
        // Forcing '.' as the separator means locales that use a comma still produce the same text.
        dfs.setDecimalSeparator('.');
        dcf.setDecimalFormatSymbols(dfs);
        return dcf.format((double) show).replaceAll("-", ".");
    }

    public final void animateStep() {
        // Returning while an animator exists keeps only one step in flight at a time.
        if (this.current == this.target || this.animator != null) {
            return;
        }
        long next = getNextStepSize();
        // Integer division makes the step 0 once the gap is small: current 995 with target 1000
        // gives 995 + 5/10 = 995, so no animator starts and the chain ends there. Going from 0
        // toward a new target of 1000, the steps land on 500, 550, 595 and so on.
        if (next != this.current) {
            this.animator = new ValueAnimator();
            this.animator.setDuration((long) this.duration);
            this.animator.addListener(this);
            this.animator.addUpdateListener(this);
            this.animator.setObjectValues(new Object[]{Long.valueOf(this.current), Long.valueOf(next)});
            this.animator.setEvaluator(this.evaluator);
            this.animator.start();
        }
    }

    // Half the remaining distance after a new target, a tenth otherwise.
    private long getNextStepSize() {
        if (this.lastTarget != this.target) {
            this.lastTarget = this.target;
            return this.current + (this.target - this.current) / 2;
        }
        return this.current + (this.target - this.current) / 10;
    }

    public float getDrawExtraY() {
        // Returns the screen Y that lies 9 dp below the view's bottom edge.
        getLocationOnScreen(this.location);
        float descent = this.numberPaint.descent();
        float ascent = this.numberPaint.ascent();
        return ((float) this.location[1]) + (((float) getHeight()) + DimenUtils2.dpToPx(getContext(), 9.0f));
    }

    public float getDrawNumberY() {
        // Uses the same centering formula as drawNumber, shifted by the view's top position on
        // screen.
        getLocationOnScreen(this.location);
        return ((((this.numberPaint.descent() - this.numberPaint.ascent()) / 2.0f) - this.numberPaint.descent()) + (this.viewHeight / 2.0f)) + ((float) this.location[1]);
    }

    public float getDrawUnitY() {
        getLocationOnScreen(this.location);
        return (((((this.unitPaint.descent() - this.unitPaint.ascent()) / 2.0f) - this.unitPaint.descent()) + (this.viewHeight / 2.0f)) - ((this.maxTextSize / 100.0f) * 22.0f)) + ((float) this.location[1]);
    }

    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    public void onAnimationEnd(Animator animation) {
        if (this.animator != null) {
            this.animator.removeUpdateListener(this);
            this.animator.removeListener(this);
        }
        this.animator = null;
        // A cancel from setSize sets cancelled before the framework calls this end callback, so no
        // new step follows; animator is cleared first because animateStep returns while it is set.
        if (!this.cancelled) {
            animateStep();
        }
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        // Resetting lastUpdateTime to 0 lets the first update of each step pass the 100 ms
        // throttle.
        this.cancelled = false;
        this.lastUpdateTime = 0;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        long newText = ((Long) animation.getAnimatedValue()).longValue();
        // The text changes at most once every 100 ms, so with the default 200 ms duration a step
        // shows only a few values. current moves only when a value is shown, and the next step
        // starts from that value.
        if (newText != this.current && System.currentTimeMillis() - this.lastUpdateTime >= 100) {
            this.lastUpdateTime = System.currentTimeMillis();
            this.current = newText;
            setNumber(formatValue(this.current));
        }
    }

    public void setPercent(int percent) {
        this.target = 100;
        this.current = (long) percent;
        setUnit("%");
        setNumber(String.valueOf(percent));
    }

    public void setSize(long size) {
        // Cancelling goes through onAnimationCancel, so the chain stops instead of stepping away
        // from the new size.
        if (this.animator != null) {
            this.animator.cancel();
        }
        // Negative sizes show as 0, and making all three fields equal means a later animateStep
        // does nothing.
        if (size < 0) {
            this.current = 0;
            this.target = 0;
            this.lastTarget = 0;
        } else {
            this.current = size;
            this.target = size;
            this.lastTarget = size;
        }
        setNumber(formatValue(this.current));
    }
}
