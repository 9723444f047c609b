/*
 * Click handler that flips settings.sortMode between 3 and 4. Any other mode, such as 1, 2 or 5,
 * jumps to 4. The mode changes on every click, but a reload with the current sortOrder is
 * requested only when the listener is a ResultListenerAdapter.
 */
package app.recovery.classify.popup;

import android.view.View;

import app.recovery.scan.ScanSettings;

public class SortToggleAltListener implements View.OnClickListener {
    public final ResultAdapter.TabHolder tabHolder;
    public final ScanSettings settings;
    public final ResultAdapter.ResultListener listener;

    public SortToggleAltListener(ResultAdapter.TabHolder tabHolder, ScanSettings photoRecoverySettings, ResultAdapter.ResultListener resultListener) {
        this.tabHolder = tabHolder;
        this.settings = photoRecoverySettings;
        this.listener = resultListener;
    }

    @Override
    public void onClick(View view) {
        if (this.settings.sortMode == 3) {
            this.settings.sortMode = 4;
        } else if (this.settings.sortMode == 4) {
            this.settings.sortMode = 3;
        } else {
            this.settings.sortMode = 4;
        }
        // A null listener fails the instanceof test, so the new mode is kept but no reload
        // happens.
        if (this.listener != null && (this.listener instanceof ResultAdapter.ResultListenerAdapter)) {
            ((ResultAdapter.ResultListenerAdapter) this.listener).onSelectionRange(this.settings.sortOrder, this.settings.sortMode);
        }
    }
}
