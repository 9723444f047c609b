/*
 * Keeps the detail activity it is given at construction and uses it as the target of a view click
 * handler.
 */
package app.news.page;

import android.view.View;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

/**
 * Every click on the view finishes the activity.
 */
public class DetailClickListener implements View.OnClickListener {
    public final NewsOnePageDetailActivity detailActivity;

    public DetailClickListener(NewsOnePageDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
        detailActivity.finish();
    }
}
