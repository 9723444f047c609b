package com.special.wifi.antivirus.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import app.dialog.ArcProgressInvalidator;
import app.dialog.ArcProgressTicker;

/**
 * A spinning gradient arc: while it runs, a ticker turns the arc by 10 degrees each 30 ms.
 */
public class GradientArcProgressView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public int arcOffset;
    public boolean running;

    public GradientArcProgressView(Context context) {
        this(context, null);
    }

    public GradientArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public static int getArcOffset(GradientArcProgressView view) {
        return view.arcOffset;
    }

    public static int setArcOffset(GradientArcProgressView view, int offset) {
        view.arcOffset = offset % 360;
        return view.arcOffset;
    }

    public void start() {
        running = true;
        post(new ArcProgressInvalidator(this));
    }

    public void stop() {
        running = false;
    }

    /**
     * Turns the arc one step and, while running, asks for the next step.
     */
    public void refresh() {
        if (running) {
            new ArcProgressTicker(this).run();
            postDelayed(new ArcProgressInvalidator(this), 30);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        float stroke = Math.min(w, h) / 16f;
        paint.setStrokeWidth(stroke);
        paint.setShader(new SweepGradient(w / 2f, h / 2f, 0x00FFFFFF, 0xFFFFFFFF));
        rect.set(stroke, stroke, w - stroke, h - stroke);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(arcOffset, getWidth() / 2f, getHeight() / 2f);
        canvas.drawArc(rect, 0, 300, false, paint);
        canvas.restore();
    }
}
