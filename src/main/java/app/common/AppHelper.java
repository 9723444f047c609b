package app.common;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import e.p.n.contracts.Trackable;

/**
 * Animation that interpolates a value from {@code fromValue} to {@code toValue}
 * and invalidates the view whenever the value changes.
 */

public class AppHelper extends Animation implements Trackable {

    public View view;
    public float currentValue;
    public float fromValue;
    public float toValue;

    /**
     * A null view is rejected at construction, so applyTransformation can call invalidate without
     * checking.
     */
    public AppHelper(View view,float fromValue, float toValue) {
        if (view == null)
            throw new NullPointerException("ObjectAnimation(), view can't be null");

        this.view = view;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    /**
     * Sets the current value.
     */
    public void setValue(float value) {
        // Does not invalidate the view; the next frame redraws only if the new interpolated value
        // differs.
        currentValue = value;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation, e.g. from 0 to 100 at interpolatedTime 0.25 gives 25.
        float rectValue = fromValue + (toValue - fromValue) * interpolatedTime;
        // Skips invalidate when the value has not changed, avoiding redundant redraws.
        if (rectValue != currentValue) {
            currentValue = rectValue;
            view.invalidate();
        }
    }

    /**
     * Returns the current value.
     */
    public float getCurrentValue() {
        return currentValue;
    }
}
