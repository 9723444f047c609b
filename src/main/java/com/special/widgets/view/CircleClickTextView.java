package com.special.widgets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view drawn over a CircleBackgroundView that grows its circle when tapped.
 */
public class CircleClickTextView extends TextView {

    public CircleClickTextView(Context context) {
        this(context, null);
    }

    public CircleClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
