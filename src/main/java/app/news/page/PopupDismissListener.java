/*
 * Passes a popup's dismissal to the adapter's dislike listener and does nothing when no listener
 * is set. It matches the onShow call made when the menu opens.
 */
package app.news.page;

import android.widget.PopupWindow;

/**
 * 弹出关闭监听器代理
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final NewsListAdapter adapter;

    public PopupDismissListener(NewsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss() {
        if (NewsListAdapter.accessDislikeListener(adapter) != null) {
            NewsListAdapter.accessDislikeListener(adapter).onDismiss();
        }
    }
}
