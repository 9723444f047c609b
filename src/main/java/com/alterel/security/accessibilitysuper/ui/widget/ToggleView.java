package com.alterel.security.accessibilitysuper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The switch of the accessibility guide: setCoef moves it while the finger slides,
 * startToggle / stopToggle mark the slide.
 */
public class ToggleView extends ToggleButton {
    private boolean mToggling;

    public ToggleView(Context context) {
        super(context);
    }

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoef(float coef) {
        setFraction(coef);
    }

    public void startToggle() {
        mToggling = true;
    }

    public void stopToggle() {
        mToggling = false;
        setFraction(1f);
    }

    public boolean isToggling() {
        return mToggling;
    }
}
