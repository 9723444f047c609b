package com.ex.security;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import security.scan.TextLayoutListener;

/**
 * The scan's percentage: a big number with its unit after it, both filled top to bottom with the
 * colours given, with a glow behind them. The shaders are made again once the view is laid out.
 */
public class ShadowText extends View {
    public int width;
    public int height;
    public String number = "";
    public String unit = "";
    public int[] colors = {-1, -1};
    public final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint unitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowText(Context context, AttributeSet attrs) {
        super(context, attrs);
        numberPaint.setColor(-1);
        unitPaint.setColor(-1);
        getViewTreeObserver().addOnGlobalLayoutListener(new TextLayoutListener(this));
    }

    public void setMaxTextSize(int size) {
        numberPaint.setTextSize(size);
        unitPaint.setTextSize(size / 3f);
        refreshNumberShader(this);
        refreshUnitShader(this);
        invalidate();
    }

    public void setNumber(String number) {
        this.number = number;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        refreshNumberShader(this);
        refreshUnitShader(this);
    }

    /**
     * The glow behind the number and the unit.
     */
    public void setShadowTextBackgroundColor(int color) {
        numberPaint.setShadowLayer(6f, 0f, 0f, color);
        unitPaint.setShadowLayer(6f, 0f, 0f, color);
        invalidate();
    }

    public static void refreshNumberShader(ShadowText text) {
        text.numberPaint.setShader(gradient(text, text.numberPaint));
    }

    public static void refreshUnitShader(ShadowText text) {
        text.unitPaint.setShader(gradient(text, text.unitPaint));
    }

    /**
     * From the top of the text to its baseline; none until the view has a height.
     */
    public static Shader gradient(ShadowText text, Paint paint) {
        if (text.height <= 0 || text.colors == null || text.colors.length < 2) {
            return null;
        }
        float baseline = baseline(text);
        return new LinearGradient(0, baseline + paint.ascent(), 0, baseline, text.colors, null, Shader.TileMode.CLAMP);
    }

    public static float baseline(ShadowText text) {
        return (text.getHeight() - text.numberPaint.descent() - text.numberPaint.ascent()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float numberWidth = numberPaint.measureText(number);
        float x = (getWidth() - numberWidth - unitPaint.measureText(unit)) / 2f;
        float y = baseline(this);
        canvas.drawText(number, x, y, numberPaint);
        canvas.drawText(unit, x + numberWidth, y, unitPaint);
    }
}
