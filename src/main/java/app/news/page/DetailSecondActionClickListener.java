/*
 * Click listener that forwards any click to the detail activity's performSecondaryAction, ignoring
 * the clicked view.
 */
package app.news.page;

import android.view.View;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

public class DetailSecondActionClickListener implements View.OnClickListener {
    public final NewsOnePageDetailActivity activity;

    public DetailSecondActionClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.performSecondaryAction();
    }
}
