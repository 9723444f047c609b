/*
 * Click listener for another control that also calls performPrimaryAction on the detail activity,
 * just as DetailActionClickListener does.
 */
package app.news.page;

import android.view.View;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

public class DetailAltActionClickListener implements View.OnClickListener {
    public final NewsOnePageDetailActivity activity;

    public DetailAltActionClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.performPrimaryAction();
    }
}
