/*
 * Default NewsManager.ActivityListener that NewsManager starts with; all three callbacks ignore
 * their arguments, so an intent passed to onNewIntent is not started while this adapter is
 * installed.
 */
package news;

import android.app.Activity;
import android.content.Intent;

public class ActivityLifecycleAdapter implements NewsManager.ActivityListener {
    public final NewsManager newsManager;

    public ActivityLifecycleAdapter(NewsManager newsManager) {
        this.newsManager = newsManager;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
