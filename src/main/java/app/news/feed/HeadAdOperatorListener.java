/*
 * Ad operation listener attached by AdDisplayTask: operation 0 signals 2 to the controller's top
 * listener, and every other operation code is ignored.
 */
package app.news.feed;

import android.view.View;

import app.ads.sdk.model.AdData;
import app.ads.sdk.model.AdOperatorListener;

/**
 * 广告操作监听
 *
 */
public class HeadAdOperatorListener implements AdOperatorListener {
    public final AdDisplayTask task;

    public HeadAdOperatorListener(AdDisplayTask task) {
        this.task = task;
    }

    @Override
    public void onOperate(int operation, View view, AdData ad) {
        if (operation == 0) {
            task.outer.topListener.onFinish(2);
        }
    }
}
