/*
 * A custom View that draws three strings around one vertical center line: a number that ends at a
 * shared x, a smaller unit that starts at that x and is raised, and an extra line that starts
 * there and is lowered. setMaxTextSize sizes all five paints and the two shadow layers once, and
 * the drawing offsets follow from that size. onDraw draws the number, then the unit, then the
 * extra, each over its shadow paint when shadows are on. The number, unit and extra setters redraw
 * at once. The scale fractions matter only to a later setMaxTextSize, and the flags only to later
 * draws or shader updates. The static methods let other classes read or set numberWidth, read
 * scaleSize, and rerun the shader updates.
 */
package com.ex.boost;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.boost.counter.ShadowTextLayoutListener;
import app.font.FontCache;

public class PercentShadowText extends View {
    public Paint extraPaint;
    public String extra = "";
    public int flags = 0;
    public boolean noShaderNumber;
    public boolean noShaderUnit = true;
    public boolean noShadowNumber;
    public boolean noShadowUnit;
    public Paint numberPaint;
    /**
     * 1/17 of maxTextSize gives the number shadow radius, and extraShadowScale (1/45 of it) is
     * used for the unit shadow.
     */
    public float numberShadowScale = 0.05882353f;
    public Paint numberShadowPaint;
    public float numberWidth = 0.0f;
    public String number = "";
    public float maxTextSize = 0.0f;
    public boolean ready = false;
    public float extraShadowScale = 0.022222223f;
    /**
     * These are fractions of maxTextSize for the extra and unit text sizes, and their setters
     * accept only values from 0 to 1.
     */
    public float scaleExtra = 0.2f;
    public float scalePercent = 0.33333334f;
    public float scaleSize = 0.0f;
    public int[] shadowColors;
    public float[] shadowPositions;
    public Rect textBounds;
    public String unit = "";
    public Paint unitPaint;
    public Paint unitShadowPaint;
    public float viewHeight = 0.0f;

    public PercentShadowText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ten colors, paired by index with the ten stop positions on the next line, which run from
        // 0 to 1.
        this.shadowColors = new int[]{-1056964609, -1610612737, -1728053249, -1509949441, -1275068417, -1090519041, -855638017, -654311425, -436207617, -1};
        this.shadowPositions = new float[]{0.0f, 0.05f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f};
        initPaints();
    }

    private float getUnitXOffset() {
        if (this.textBounds != null) {
            this.numberPaint.getTextBounds("1", 0, 1, this.textBounds);
        }
        // The result is half of numberWidth (0 until set) plus the measured number width divided
        // by 2.4. drawNumber ends the digits at this x, and drawUnit and drawExtra start there, so
        // the unit sits flush after the digits.
        return (this.numberWidth / 2.0f) + (this.numberPaint.measureText(getNumber()) / 2.4f);
    }

    public final void updateNumberShader() {
        // With noShaderNumber set the shader is cleared, and otherwise the paint's current shader
        // is left unchanged.
        if (this.noShaderNumber) {
            this.numberPaint.setShader(null);
            return;
        }
        this.numberPaint.descent();
        this.numberPaint.ascent();
        this.numberPaint.descent();
        Rect textBounds = new Rect();
        this.numberPaint.getTextBounds("1", 0, 1, textBounds);
    }

    public final void updateUnitShader() {
        // noShaderUnit starts as true, so by default this clears the unit shader.
        if (this.noShaderUnit) {
            this.unitPaint.setShader(null);
            return;
        }
        this.unitPaint.descent();
        this.unitPaint.ascent();
        this.unitPaint.descent();
        Rect textBounds = new Rect();
        this.unitPaint.getTextBounds("%", 0, 1, textBounds);
    }

    public String getExtra() {
        return this.extra;
    }

    public final void initPaints() {
        Typeface table = FontCache.loadTypeface(getContext(), R.string.font_cm_main_percent);
        Typeface sans = FontCache.loadTypeface(getContext(), R.string.font_unit);
        this.numberPaint = new Paint();
        // -1 as an ARGB int is opaque white, used for the number, unit and extra text.
        this.numberPaint.setColor(-1);
        this.numberPaint.setAntiAlias(true);
        this.numberPaint.setTypeface(table);
        this.numberShadowPaint = new Paint();
        this.numberShadowPaint.setColor(-13870423);
        this.numberShadowPaint.setAntiAlias(true);
        this.numberShadowPaint.setTypeface(table);
        this.unitPaint = new Paint();
        this.unitPaint.setColor(-1);
        this.unitPaint.setAntiAlias(true);
        this.unitPaint.setTypeface(sans);
        this.unitShadowPaint = new Paint();
        this.unitShadowPaint.setColor(-13870423);
        this.unitShadowPaint.setAntiAlias(true);
        this.unitShadowPaint.setTypeface(sans);
        this.extraPaint = new Paint();
        this.extraPaint.setColor(-1);
        this.extraPaint.setAntiAlias(true);
        // Registers a global layout listener that is given this view.
        getViewTreeObserver().addOnGlobalLayoutListener(new ShadowTextLayoutListener(this));
    }

    public String getNumber() {
        return this.number;
    }

    public float getScaleSize() {
        return this.scaleSize;
    }

    public String getUnit() {
        return this.unit;
    }

    public float getUnitTextSize() {
        return this.unitPaint.getTextSize();
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawNumber(canvas);
        drawUnit(canvas);
        drawExtra(canvas);
    }

    public final void drawNumber(Canvas canvas) {
        if (!TextUtils.isEmpty(this.number)) {
            // Centers the font box on viewHeight / 2: with ascent -80, descent 20 and height 200,
            // the baseline is (100/2 - 20) + 100 = 130, so the glyph box spans 50 to 150.
            float numberY = (this.numberPaint.descent() - this.numberPaint.ascent()) / 2.0f;
            float baseline = numberY - this.numberPaint.descent();
            float height = this.viewHeight / 2.0f;
            float realWidth = this.numberPaint.measureText(this.number);
            // The shadow text is drawn first so the main text covers it.
            if (!this.noShadowNumber) {
                canvas.drawText(this.number, getUnitXOffset() - realWidth, baseline + height, this.numberShadowPaint);
            }
            canvas.drawText(this.number, getUnitXOffset() - realWidth, baseline + height, this.numberPaint);
        }
    }

    public final void drawUnit(Canvas canvas) {
        if (!TextUtils.isEmpty(this.unit)) {
            float unitX = getUnitXOffset();
            // The unit is raised by 22% of maxTextSize, for example 37.4 px at size 170, so its
            // smaller glyphs sit above the number's baseline.
            float offset = (this.maxTextSize / 100.0f) * 22.0f;
            float baseline = ((this.unitPaint.descent() - this.unitPaint.ascent()) / 2.0f) - this.unitPaint.descent();
            float height = this.viewHeight / 2.0f;
            if (!this.noShadowUnit) {
                canvas.drawText(this.unit, unitX, (baseline + height) - offset, this.unitShadowPaint);
            }
            canvas.drawText(this.unit, unitX, (baseline + height) - offset, this.unitPaint);
        }
    }

    public final void drawExtra(Canvas canvas) {
        if (!TextUtils.isEmpty(this.extra)) {
            float extraX = getUnitXOffset();
            // The extra is lowered by maxTextSize * 11 / 36 below the shared center, for example
            // 51.9 px at size 170.
            float offset = this.maxTextSize * 11.0f;
            float baseline = ((this.extraPaint.descent() - this.extraPaint.ascent()) / 2.0f) - this.extraPaint.descent();
            float height = this.viewHeight / 2.0f;
            canvas.drawText(this.extra, extraX, (baseline + height) + (offset / 36.0f), this.extraPaint);
        }
    }

    public void setExtra(String extra) {
        this.extra = extra;
        invalidate();
    }

    public void setMaxTextSize(int maxTextSize) {
        // Only the first call with a positive size applies, because maxTextSize then stays above
        // 0. Set scalePercent and scaleExtra before calling this, since the sizes are fixed here.
        if (this.maxTextSize <= 0.0f) {
            this.maxTextSize = (float) maxTextSize;
            this.numberPaint.setTextSize((float) maxTextSize);
            this.numberShadowPaint.setTextSize((float) maxTextSize);
            float unitTextSize = ((float) maxTextSize) * this.scalePercent;
            this.unitPaint.setTextSize(unitTextSize);
            this.unitShadowPaint.setTextSize(unitTextSize);
            this.extraPaint.setTextSize(((float) maxTextSize) * this.scaleExtra);
            float shadowRadius = ((float) maxTextSize) * this.numberShadowScale;
            // The radius is capped at 25 but the downward offset is not: at size 510 the number
            // shadow has radius 25 and offset 30.
            this.numberShadowPaint.setShadowLayer(Math.min(shadowRadius, 25.0f), 0.0f, shadowRadius, 1325400064);
            shadowRadius = ((float) maxTextSize) * this.extraShadowScale;
            this.unitShadowPaint.setShadowLayer(Math.min(shadowRadius, 25.0f), 0.0f, shadowRadius, 1325400064);
            this.textBounds = new Rect();
            // textBounds exists only from this point on, and getUnitXOffset checks for that before
            // using it.
            this.numberPaint.getTextBounds("1", 0, 1, this.textBounds);
            updateNumberShader();
            updateUnitShader();
            invalidate();
        }
    }

    public void setNoShaderNumber(boolean noShaderNumber) {
        this.noShaderNumber = noShaderNumber;
    }

    public void setNoShaderUnit(boolean noShaderUnit) {
        this.noShaderUnit = noShaderUnit;
    }

    public void setNoShadowNumber(boolean noShadow) {
        // The draw methods read these shadow flags, but setting them does not trigger a redraw.
        this.noShadowNumber = noShadow;
    }

    public void setNoShadowUnit(boolean noShadow) {
        this.noShadowUnit = noShadow;
    }

    public void setNumber(String number) {
        this.number = number;
        invalidate();
    }

    public void setScaleExtra(float scaleExtra) {
        // Values outside 0 to 1 are ignored, and so is NaN, because Float.compare sorts NaN above
        // 1.
        if (Float.compare(scaleExtra, 0.0f) < 0 || Float.compare(scaleExtra, 1.0f) > 0) {
            return;
        }
        this.scaleExtra = scaleExtra;
    }

    public void setScalePercent(float scalePercent) {
        if (Float.compare(scalePercent, 0.0f) < 0 || Float.compare(scalePercent, 1.0f) > 0) {
            return;
        }
        this.scalePercent = scalePercent;
    }

    public void setScaleSize(float scaleSize) {
        // Uses the same 0 to 1 range as the other scale setters, and rejects NaN the same way.
        if (Float.compare(scaleSize, 0.0f) >= 0 && Float.compare(scaleSize, 1.0f) <= 0) {
            this.scaleSize = scaleSize;
        }
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    // Static accessors for helper classes outside this package.
    public static float getNumberWidth(PercentShadowText percentShadowText) {
        return percentShadowText.numberWidth;
    }

    /**
     * Returns the value it stored, so a caller can assign it and use it in one expression.
     */
    public static float setNumberWidth(PercentShadowText percentShadowText, float numberWidth) {
        percentShadowText.numberWidth = numberWidth;
        return numberWidth;
    }

    public static float getScaleSize(PercentShadowText percentShadowText) {
        return percentShadowText.scaleSize;
    }

    public static void updateNumberShader(PercentShadowText percentShadowText) {
        percentShadowText.updateNumberShader();
    }

    public static void updateUnitShader(PercentShadowText percentShadowText) {
        percentShadowText.updateUnitShader();
    }
}
