package com.special.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import app.ui.effects.RedPointClickListener;

/**
 * A button with a red point in its top right corner that goes away when it is tapped.
 */
public class RedPointButton extends Button {
    public OnClickListener clickListener;
    public boolean redPointShown = true;
    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPointButton(Context context) {
        this(context, null);
    }

    public RedPointButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(0xFFE53935);
        super.setOnClickListener(new RedPointClickListener(this));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void hideRedPoint() {
        redPointShown = false;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (redPointShown) {
            float r = getHeight() / 10f;
            canvas.drawCircle(getWidth() - 2 * r, 2 * r, r, pointPaint);
        }
    }
}
