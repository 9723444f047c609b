/*
 * Receives a ready ad item and, only when both the item and the fragment's hosting activity exist,
 * posts a ShowDialogRunnable to the UI thread to show it.
 */
package app.news.detail;

import android.app.Activity;
import app.news.feed.item.AdItem;

public class ActivityCallback implements AdItem.OnAdReadyListener {
    public final NewsFragment fragment;

    public ActivityCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdReady(AdItem result) {
        if (result == null) {
            return;
        }
        // A fragment that is no longer attached returns a null activity, so a callback that
        // arrives late is dropped.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new ShowDialogRunnable(this, result));
    }
}
