package com.special.wifi.lib.antivirus.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The coloured panel that a Wi-Fi scan screen sits on: a solid colour (or the two-colour
 * gradient that update() gives it), with rounded top and bottom corners from setOffset.
 */
public class ScanScreenView extends LinearLayout {
    private final GradientDrawable shape = new GradientDrawable();

    public ScanScreenView(Context context) {
        this(context, null);
    }

    public ScanScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Rounds the top corners by top and the bottom corners by bottom (pixels). */
    public void setOffset(float top, float bottom) {
        shape.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        setBackground(shape);
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColors(null);
        shape.setColor(color);
        setBackground(shape);
    }

    /** Fades the panel from center (top) to edge (bottom), as the screen's colour animator gives them. */
    public void update(int center, int edge) {
        shape.setColors(new int[]{center, edge});
        setBackground(shape);
        invalidate();
    }
}
