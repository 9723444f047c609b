/*
 * Drops clicks that arrive within intervalMillis (1000 by default) of the last handled one and
 * passes the rest to onThrottledClick.
 */
package app.photo.scan;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    public int intervalMillis = 0;
    public long lastClickTime = 0;

    public ThrottledClickListener() {
        this(1000);
    }

    public ThrottledClickListener(int delayMills) {
        this.intervalMillis = delayMills;
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < intervalMillis) {
            return;
        }
        onThrottledClick(view);
        // The time is taken after the handler returns, so the interval counts from the end of the
        // last handled click.
        lastClickTime = System.currentTimeMillis();
    }

    public abstract void onThrottledClick(View view);
}
