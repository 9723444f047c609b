/*
 * Key listener that consumes no key: onKey returns false for every event, so the dialog goes on
 * handling keys itself, back key included.
 */
package app.guide.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public class IgnoreKeyListener implements DialogInterface.OnKeyListener {
    public final BackDozeGuideDialog guide;

    /**
     * @param guide the guide dialog
     */
    public IgnoreKeyListener(BackDozeGuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
