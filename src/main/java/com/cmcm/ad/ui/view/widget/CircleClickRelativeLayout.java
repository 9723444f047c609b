package com.cmcm.ad.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.ad.media.RippleClickListener;
import app.ad.media.RippleLayoutController;

/** An ad's layout that answers a touch with a growing circle (RippleLayoutController). */
public class CircleClickRelativeLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RippleLayoutController ripple;
    private float rippleRadius;

    public CircleClickRelativeLayout(Context context) {
        this(context, null);
    }

    public CircleClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.argb(0x33, 0, 0, 0));
        ripple = new RippleLayoutController(this, this, true);
        setOnClickListener(new RippleClickListener(this));
    }

    public void setRippleRadius(float radius) {
        rippleRadius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippleRadius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, rippleRadius, paint);
        }
    }
}
