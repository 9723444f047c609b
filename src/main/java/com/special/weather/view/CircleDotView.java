package com.special.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per weather page, the selected page's dot drawn solid.
 */
public class CircleDotView extends View {

    public int size;
    public int selectedPos;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleDotView(Context context) {
        this(context, null);
    }

    public CircleDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
        this.size = size;
        if (selectedPos >= size) {
            selectedPos = 0;
        }
        invalidate();
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (size <= 1) {
            return;
        }
        float radius = getHeight() / 4f;
        float gap = radius * 4;
        float startX = (getWidth() - gap * (size - 1)) / 2f;
        for (int i = 0; i < size; i++) {
            paint.setColor(i == selectedPos ? Color.WHITE : 0x66FFFFFF);
            canvas.drawCircle(startX + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
