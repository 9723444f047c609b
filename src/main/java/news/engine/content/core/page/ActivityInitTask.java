package news.engine.content.core.page;

import com.cm.content.almelor.ui.NewsBaseActivity;

/**
 * Runs on the background thread once a news activity is created: marks it loaded and gives it
 * its idle hook.
 */
public class ActivityInitTask implements Runnable {
    public final NewsBaseActivity activity;

    public ActivityInitTask(NewsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isLoaded = true;
        activity.onIdleHook();
    }
}
