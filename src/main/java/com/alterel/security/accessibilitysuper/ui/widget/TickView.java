package com.alterel.security.accessibilitysuper.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The tick the accessibility guide fades in over the service's checkbox.
 */
public class TickView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TickView(Context context) {
        super(context);
    }

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        mPaint.setColor(0xFF2F80ED);
        mPaint.setStrokeWidth(Math.max(2f, w / 8f));
        canvas.drawLine(w * 0.15f, h * 0.5f, w * 0.4f, h * 0.75f, mPaint);
        canvas.drawLine(w * 0.4f, h * 0.75f, w * 0.85f, h * 0.25f, mPaint);
    }
}
