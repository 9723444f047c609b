/*
 * Draws a number centred in the view with optional smaller texts at its right edge, one aligned to
 * the top of the digits and one on their baseline. Font sizes are given in dp and kept as pixels,
 * and each setter invalidates so the next onDraw uses the new value. textOffset, half the height
 * of the glyph "0" at the number size, centres the number vertically and also fixes the measured
 * height. Nothing is drawn while numText is null.
 */
package com.special.power.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.special.base.application.BaseApplication;
import com.special.superpower.R;

import app.typeface.TypefaceCache;

/**
 * 当前类描述.
 * 数字+单位绘制
 */
public class LiteNumView extends View {

    public String numText;
    public String rightTopText;
    public String rightBottomText;

    // 用于绘制大数字
    public TextPaint numPaint = new TextPaint();
    // 用于绘制文字
    public TextPaint unitPaint = new TextPaint();
    /**
     * Set on the canvas in onDraw, it adds anti-aliasing, bitmap filtering and dithering to every
     * paint and clears no flags.
     */
    public PaintFlagsDrawFilter drawFilter = null;
    public int numFontSize;
    // number的辅助文字rightTopText字号
    public int rightTopFontSize;
    public int rightBottomFontSize;
    /**
     * Half the pixel height of "0" at numFontSize; set in initPaints and refreshed on each draw.
     */
    public int textOffset = 0;
    public Rect textBounds = new Rect();

    public LiteNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LiteNumView(Context context) {
        super(context);
        initPaints();
    }

    // 初始化画笔
    public final void initPaints() {
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        numPaint.setColor(0xffffffff);
        unitPaint.setColor(0xffffffff);
        // Defaults are 60 dp for the number and 16 dp for both side texts.
        numFontSize = dpToPx(getContext(), 60);
        rightTopFontSize = dpToPx(getContext(), 16);
        rightBottomFontSize = dpToPx(getContext(), 16);

        Typeface font = TypefaceCache.getTypeface(BaseApplication.getInstance(), R.string.font_cm_main_percent);
        Typeface fontNum = TypefaceCache.getTypeface(BaseApplication.getInstance(), R.string.font_unit);
        // The number uses the percent font; the side texts use the unit font set below.
        numPaint.setTypeface(font);

        // 设置大数字默认文字字号
        numPaint.setTextSize(numFontSize);
        // 获取辅助提示文字的偏移值
        numPaint.getTextBounds("0", 0, 1, textBounds);
        unitPaint.setTypeface(fontNum);
        // Bounds top -44 and bottom 0 give an offset of 22.
        textOffset = (textBounds.bottom - textBounds.top) / 2;
    }

    public final void drawText(Canvas canvas, String str, int x, int y, TextPaint paint) {
        canvas.drawText(str, x, y, paint);
    }

    public final void drawTextAt(Canvas canvas, String str, int x, int y, TextPaint paint) {
        drawText(canvas, str, x, y, paint);
    }

    public final float drawContent(Canvas canvas, String numStr, String rightTopStr, String rightBottomStr) {
        // 开始绘制文字
        float rightX = 0.0f;
        numPaint.setTextAlign(Paint.Align.LEFT);
        numPaint.setTextSize(numFontSize);
        numPaint.getTextBounds("0", 0, 1, textBounds);
        // Recomputed because setNumFontSize may have changed the size since the last draw.
        textOffset = (textBounds.bottom - textBounds.top) / 2;
        float mainBitmapNumWidth = numPaint.measureText(numStr);

        // 绘制数字
        numPaint.setTextScaleX(1.0f);
        canvas.save();
        // The baseline sits textOffset below the middle so the digits straddle the centre; width
        // 400 and number width 120 give x = 140.
        canvas.translate((getWidth() - mainBitmapNumWidth) / 2, (getHeight() / 2) + textOffset);
        numPaint.setAlpha(255);
        canvas.drawText(numStr, 0, 0, numPaint);
        canvas.restore();

        if (!TextUtils.isEmpty(rightTopStr)) {
            // 绘制rightTopView
            unitPaint.setTextAlign(Paint.Align.LEFT);
            unitPaint.setTextSize(rightTopFontSize);
            unitPaint.getTextBounds("0", 0, 1, textBounds);
            float rightTopTextHeight = textBounds.bottom - textBounds.top;
            // Alpha 153 of 255 draws the side texts at 60 percent opacity.
            unitPaint.setAlpha(153);
            // Side texts start at the number's right edge, (400+120)/2 = 260 in the same example.
            rightX = (getWidth() + mainBitmapNumWidth) / 2;
            // The baseline is the digits' top plus this text's own height, so both tops line up;
            // the emptiness check uses the parameter but the field is drawn, and onDraw passes
            // that same field.
            drawText(canvas, rightTopText, (int) (rightX), (int) ((getHeight() / 2) - textOffset + rightTopTextHeight), unitPaint);
        }
        if (!TextUtils.isEmpty(rightBottomStr)) {
            // 绘制rightBottomView
            unitPaint.setTextAlign(Paint.Align.LEFT);
            unitPaint.setTextSize(rightBottomFontSize);
            unitPaint.setAlpha(153);
            rightX = (getWidth() + mainBitmapNumWidth) / 2;
            // Shares the number's baseline, so it lines up with the bottom of the digits.
            drawTextAt(canvas, rightBottomText, (int) (rightX), (getHeight() / 2) + textOffset, unitPaint);
        }
        // Returns the number's measured width; onDraw ignores it.
        return mainBitmapNumWidth;
    }

    public static int dpToPx(Context context, float dp) {
        // Uses scaledDensity, so sizes follow the user's font scale, and rounds to nearest: 22 dp
        // at 2.75 gives 60.5 + 0.5, so 61 px.
        return (int) ((context.getResources().getDisplayMetrics().scaledDensity * dp) + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (numText == null) {
            return;
        }

        canvas.save();
        canvas.setDrawFilter(drawFilter);
        drawContent(canvas, numText, rightTopText, rightBottomText);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureSize(heightMeasureSpec);
        if (textOffset != 0) {
            // Once textOffset is known the height ignores the spec and becomes twice the offset
            // plus 5 px, e.g. 22 gives 49.
            height = textOffset * 2 + 5;
        }
        setMeasuredDimension(widthMeasureSpec, height);
    }

    public final int measureSize(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED gives 0; EXACTLY and AT_MOST give the spec's size.
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        }
        return result;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setNumFontSize(float numFontSize) {
        this.numFontSize = dpToPx(getContext(), numFontSize);
        invalidate();
    }

    public void setNumText(String numText) {
        this.numText = numText;
        invalidate();
    }

    public void setRightBottomFontSize(float rightBottomFontSize) {
        this.rightBottomFontSize = dpToPx(getContext(), rightBottomFontSize);
        invalidate();
    }

    public void setRightBottomViewText(String rightBottomText) {
        this.rightBottomText = rightBottomText;
        invalidate();
    }

    public void setRightTopFontSize(float rightTopFontSize) {
        this.rightTopFontSize = dpToPx(getContext(), rightTopFontSize);
        invalidate();
    }

    public void setRightTopText(String rightTopText) {
        this.rightTopText = rightTopText;
        invalidate();
    }
}
