package com.special.widgets.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.Switch;

import ui.switchbutton.SwitchCheckListener;

/**
 * A switch whose every check change counts as a click on the SwitchButton itself.
 */
public class SwitchButton extends FrameLayout {
    public OnClickListener clickListener;
    public final Switch toggle;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        toggle = new Switch(context);
        toggle.setOnCheckedChangeListener(new SwitchCheckListener(this));
        addView(toggle);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }
}
