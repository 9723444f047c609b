package app.content.news.page.click.rect;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press feedback and click forwarding for a news row: while the row is pressed, a translucent
 * rounded rectangle is drawn over it (inside its padding); a click goes to the listener set here.
 */
public class RectClickHelper {

    public final View view;
    public final boolean drawOnPress;
    public View.OnClickListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public boolean pressed;
    public float radius;
    public int padLeft, padRight, padTop, padBottom;

    public RectClickHelper(View view, boolean drawOnPress) {
        this.view = view;
        this.drawOnPress = drawOnPress;
        paint.setColor(0x22000000);
    }

    /** Clicks do nothing until a listener is set. */
    public void setDefaultListener() {
        listener = null;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /** The highlight's colour, from the given RGB value (used for both page and item). */
    public void setCanvasSize(int pageType, int itemType) {
        paint.setColor(0x22000000 | (pageType & 0xffffff));
    }

    public void setCardMode(int mode, int left, int top, int radius) {
        this.radius = radius * view.getResources().getDisplayMetrics().density;
    }

    public void setDrawRectPadding(int left, int right, int top, int bottom) {
        padLeft = left;
        padRight = right;
        padTop = top;
        padBottom = bottom;
    }

    public void postInit(int height, int width) {
        rect.set(padLeft, padTop, width - padRight, height - padBottom);
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            pressed = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
        }
        view.invalidate();
    }

    public void drawClickRect(Canvas canvas) {
        if (pressed) {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
