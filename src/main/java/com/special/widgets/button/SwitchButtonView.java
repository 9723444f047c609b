package com.special.widgets.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.special.widgets.R;

import ui.switchbutton.SwitchTouchListener;

/**
 * A title-bar button whose background shows when it is pressed.
 */
public class SwitchButtonView extends FrameLayout {
    public final View buttonView;

    public SwitchButtonView(Context context) {
        this(context, null);
    }

    public SwitchButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonView = new View(context);
        buttonView.setBackgroundResource(R.drawable.widgets_drawable_title_right_btn);
        addView(buttonView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnTouchListener(new SwitchTouchListener(this));
    }

    public static View getButtonView(SwitchButtonView view) {
        return view.buttonView;
    }
}
