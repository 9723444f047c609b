/*
 * Handles the font dialog's done button. It writes the builder's pending size to NewsPreferences
 * and dismisses the dialog. Size row clicks change only the builder, so this is where the choice
 * is saved.
 */
package news.fontdialog;

import android.view.View;

import news.common.NewsPreferences;
import news.fontdialog.FontSizeDialog.Builder;

public class DoneClickListener implements View.OnClickListener {
    public final Builder builder;
    public final FontSizeDialog dialog;

    public DoneClickListener(Builder builder, FontSizeDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Without a dialog, nothing is saved.
        if (dialog != null) {
            NewsPreferences.getInstance(Builder.getContext(builder))
                    .setFontSize(Builder.getFontSize(builder));
            dialog.dismiss();
        }
    }
}
