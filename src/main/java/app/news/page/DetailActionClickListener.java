/*
 * Click listener that forwards any click to the detail activity's performPrimaryAction; the
 * clicked view is ignored.
 */
package app.news.page;

import android.view.View;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

public class DetailActionClickListener implements View.OnClickListener {
    public final NewsOnePageDetailActivity activity;

    public DetailActionClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.performPrimaryAction();
    }
}
