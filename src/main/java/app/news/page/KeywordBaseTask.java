package app.news.page;

import android.os.Handler;
import android.os.Looper;

/**
 * Redraws a news list after its rows change: at once, or on the next turn of the main looper,
 * where several changes in a row come down to one redraw.
 */
public abstract class KeywordBaseTask implements Runnable {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean posted;

    public abstract void refresh();

    public void notifyChanged(boolean now) {
        if (now) {
            handler.removeCallbacks(this);
            posted = false;
            refresh();
        } else if (!posted) {
            posted = true;
            handler.post(this);
        }
    }

    @Override
    public void run() {
        posted = false;
        refresh();
    }
}
