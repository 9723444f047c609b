package com.alterel.security.accessibilitysuper.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The switch the guide animation flips: its thumb stands at the fraction set (0 off, 1 on),
 * the track turning from grey to blue as it moves.
 */
public class ToggleButton extends View {
    public static final int COLOR_OFF = 0xFFBDBDBD;
    public static final int COLOR_ON = 0xFF2F80ED;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mFraction;

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to off. */
    public void init() {
        setFraction(0f);
    }

    public void setFraction(float fraction) {
        mFraction = Math.max(0f, Math.min(1f, fraction));
        invalidate();
    }

    public float getFraction() {
        return mFraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        mPaint.setColor(mFraction < 0.5f ? COLOR_OFF : COLOR_ON);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(r + (w - 2 * r) * mFraction, r, r * 0.8f, mPaint);
    }
}
