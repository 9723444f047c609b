package com.special.power.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The power saving result card: what was stopped, faded in. */
public class PowerResultView extends LinearLayout {
    public TextView titleText;
    public TextView descText;

    public PowerResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResult(CharSequence title, CharSequence desc) {
        titleText = findViewById(com.special.superpower.R.id.power_result_title);
        descText = findViewById(com.special.superpower.R.id.power_result_desc);
        titleText.setText(title);
        descText.setText(desc);
    }

    public void playAnimation() {
        setAlpha(0f);
        animate().alpha(1f).setDuration(400).start();
    }
}
