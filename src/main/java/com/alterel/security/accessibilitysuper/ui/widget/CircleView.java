package com.alterel.security.accessibilitysuper.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A filled circle whose animations (the listeners in e.d.o.a.j.overlay) set how far it has grown
 * (mFraction, 0 to 1) and its alpha (mAlpha, 0 to 255).
 */
public class CircleView extends View {
    public float mAlpha = 255f;
    public float mFraction = 1f;
    public boolean mIsAlphaAnimEnd;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        mPaint.setColor(0xFF2F80ED);
        mPaint.setAlpha((int) mAlpha);
        canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f * mFraction, mPaint);
    }
}
