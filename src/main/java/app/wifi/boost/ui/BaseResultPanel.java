/*
 * Base for result panels. It tracks whether the panel is showing and forwards the selected index
 * to an IndexCallback. Subclasses supply the views and the show and hide hooks.
 */
package app.wifi.boost.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import app.popup.callback.IndexCallback;

public abstract class BaseResultPanel implements View.OnClickListener {

    public abstract void bindViews();

    public abstract void onHide();

    public abstract void onShow();

    public Activity activity;

    public int displayOffset = -1;
    public IndexCallback listener;
    public boolean showing;

    public BaseResultPanel(Activity activity, IndexCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The showing flag makes hide and show idempotent: onHide and onShow run only on a real change
     * of state.
     */
    public void hide() {
        if (isShowing()) {
            this.showing = false;
            onHide();
        }
    }

    public void setDisplayOffset(int offset) {
        this.displayOffset = offset;
    }

    public void show() {
        if (!isShowing()) {
            this.showing = true;
            onShow();
        }
    }

    public boolean isShowing() {
        return this.showing;
    }

    public void notifyResult(int index) {
        // A null listener means the selection is dropped.
        if (null != listener) {
            listener.onSelect(index);
        }
    }

    /**
     * Measures the view's current text in pixels with the view's own typeface and size. The result
     * is the tight glyph bounds, not the view's layout size.
     */
    public Rect measureText(TextView view) {
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTypeface(view.getTypeface());
        paint.setTextSize(view.getTextSize());
        String text = view.getText().toString();
        paint.getTextBounds(text, 0, text.length(), rect);

        return rect;
    }

}
