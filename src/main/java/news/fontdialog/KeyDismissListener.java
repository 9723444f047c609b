/*
 * Watches key events on the font dialog. When the back key is released, it posts the font size
 * stored in NewsPreferences rather than the builder's pending one.
 */
package news.fontdialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import event.EventPoster;
import news.DebugLog;
import news.common.NewsPreferences;
import news.fontdialog.FontSizeDialog.Builder;

public class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final Builder builder;

    public KeyDismissListener(Builder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            DebugLog.log("dialog---->come on!");
            EventPoster.postSetFontStyle(
                    NewsPreferences.getInstance(Builder.getContext(builder)).getFontSize()
            );
        }
        // Returning false leaves the event unconsumed, so the dialog's normal back handling still
        // runs.
        return false;
    }
}
