/*
 * A Drawable.Callback that forwards every invalidate, schedule and unschedule request to the
 * wrapped MaterialProgressDrawable as if the request were its own, so a child drawable redraws and
 * animates through it. The who argument is ignored.
 */
package app.news.refresh;

import android.graphics.drawable.Drawable;

import com.special.news.widget.MaterialProgressDrawable;

public class DrawableCallbackProxy implements Drawable.Callback {

    public final MaterialProgressDrawable drawable;
    public DrawableCallbackProxy(MaterialProgressDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        drawable.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        drawable.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        drawable.unscheduleSelf(what);
    }
}
