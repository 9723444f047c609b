package com.alterel.security.accessibilitysuper.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The first switch of the EMUI 8 auto-start guide (same drawing as ToggleButton).
 */
public class ToggleButtonOne extends ToggleButton {
    public ToggleButtonOne(Context context) {
        super(context);
    }

    public ToggleButtonOne(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
