/*
 * Background task queued by initSdk; when StorageUtils allows storage, it saves the SDK's app id
 * as the scenario in NewsPreferences, and otherwise it returns without writing.
 */
package news;

import android.content.Context;

import app.sdk.NewsSdk;
import app.storage.StorageUtils;
import news.common.NewsPreferences;

public class PushTokenTask implements Runnable {
    public final NewsManager newsManager;
    public final Context context;

    public PushTokenTask(NewsManager newsManager, Context context) {
        this.newsManager = newsManager;
        this.context = context;
    }

    @Override
    public void run() {
        if (!StorageUtils.isAllowed()) {
            return;
        }

        String appId = NewsSdk.DEFAULT.getAppId();
        // 应用应用场景
        NewsPreferences.getInstance(context).setScenario(appId);
    }
}
