package com.special.widgets.bar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ui.actionbar.ActionBarClickListener;

/**
 * The screens' title bar: a tap on it leaves the screen that holds it.
 */
public class CommonActionBar extends FrameLayout {

    public CommonActionBar(Context context) {
        this(context, null);
    }

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionBarClickListener(this));
    }

    public static void handleClick(CommonActionBar bar, View v) {
        if (bar.getContext() instanceof Activity) {
            ((Activity) bar.getContext()).finish();
        }
    }
}
