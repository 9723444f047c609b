package com.ex.cpu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The cooling's progress as a whole percent. */
public class CpuPercentView extends TextView {
    public float percent;

    public CpuPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        setText((int) (percent * 100) + "%");
    }
}
