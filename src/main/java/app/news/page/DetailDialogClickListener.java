/*
 * Click listener that opens the font size dialog for the detail activity, unless the activity is
 * already finishing.
 */
package app.news.page;

import android.view.View;

import com.cm.content.almelor.ui.NewsOnePageDetailActivity;

import news.fontdialog.FontSizeDialog;

public class DetailDialogClickListener implements View.OnClickListener {
    public final NewsOnePageDetailActivity activity;

    public DetailDialogClickListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FontSizeDialog.Builder builder = new FontSizeDialog.Builder(this.activity);
        if (!this.activity.isFinishing()) {
            // Any error while creating or showing the dialog is printed and dropped, so it does
            // not propagate out of onClick.
            try {
                builder.create().show();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
