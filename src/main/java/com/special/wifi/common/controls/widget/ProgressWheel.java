package com.special.wifi.common.controls.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import widget.state.WheelSavedStateCreator;

/**
 * A spinning arc that shows work in progress. It spins from the given start angle and keeps its
 * angle across a configuration change.
 */
public class ProgressWheel extends View {
    public static final int DEGREES_PER_FRAME = 6;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float angle;

    public ProgressWheel(Context context, int startAngle) {
        super(context);
        angle = startAngle;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.rgb(38, 123, 218));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(3f, getWidth() / 12f);
        arcPaint.setStrokeWidth(stroke);
        arcRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(arcRect, angle, 270, false, arcPaint);
        angle = (angle + DEGREES_PER_FRAME) % 360;
        postInvalidateOnAnimation();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        WheelSavedState state = new WheelSavedState(super.onSaveInstanceState());
        state.angle = angle;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof WheelSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        WheelSavedState saved = (WheelSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        angle = saved.angle;
    }

    public static class WheelSavedState extends BaseSavedState {
        public static final Parcelable.Creator<WheelSavedState> CREATOR = new WheelSavedStateCreator();

        public float angle;

        public WheelSavedState(Parcelable superState) {
            super(superState);
        }

        public WheelSavedState(Parcel in, ClassLoader loader) {
            super(in);
            angle = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(angle);
        }
    }
}
