/*
 * Timer task that sets the scanning view's current text from its array of string resource ids and
 * centers that text horizontally in the text rectangle. The stored index is clamped to the last
 * entry, so with three ids and an index of 5 the third string is shown.
 */
package app.dialog;

import com.special.wifi.antivirus.ui.ScanningView;

import java.util.TimerTask;

public class ScanTextTask extends TimerTask {

    public final ScanningLayoutListener owner;

    public ScanTextTask(ScanningLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A null or empty id array skips the update and leaves the previous text and position in
        // place.
        if (ScanningView.getTextResIds(owner.scanView) != null && ScanningView.getTextResIds(owner.scanView).length > 0) {
            int requestedIndex = ScanningView.getTextIndex(owner.scanView);
            int index = Math.min(ScanningView.getTextResIds(owner.scanView).length - 1, requestedIndex);
            owner.scanView.currentText = owner.scanView.getContext().getResources().getString
                    (ScanningView.getTextResIds(owner.scanView)[index]);
            // Center the current text horizontally inside the text rect
            owner.scanView.textX = ScanningView.getTextRect(owner.scanView).left + (ScanningView.getTextRect(owner.scanView).
                    width() - ScanningView.getTextPaint(owner.scanView).measureText(owner.scanView.currentText, 0,
                    owner.scanView.currentText.length())) / 2.0F;
        }
    }
}
