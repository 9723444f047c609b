/*
 * Click listener that flips the service-active flag on the shared NewsManager.INSTAMCE on every
 * click.
 */
package app.news.page;

import android.view.View;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

import news.NewsManager;

public class DetailToggleClickListener implements View.OnClickListener {
    public final NewsOnePageDetailActivity activity;

    public DetailToggleClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads the current state and writes its negation, so two clicks restore the original
        // value.
        NewsManager mgr = NewsManager.INSTAMCE;
        mgr.setServiceActive(!mgr.isServiceActive());
    }
}
