/*
 * A tap on the refresh notify view asks the fragment to refresh through refreshFromNotify.
 */
package app.news.detail;

import com.special.widgets.view.RefreshNotifyView;

public class NotifyClickListener implements RefreshNotifyView.OnNotifyClickListener {
    public final NewsFragment fragment;

    public NotifyClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        NewsFragment.refreshFromNotify(fragment);
    }
}
