/*
 * Click handler that flips settings.sortMode between 1 and 2. Any other mode, such as 3, 4 or 5,
 * goes to 2. The mode changes on every click, but a reload with the current sortOrder is requested
 * only when the listener is a ResultListenerAdapter.
 */
package app.recovery.classify.popup;

import android.view.View;

import app.recovery.scan.ScanSettings;

public class SortToggleListener implements View.OnClickListener {
    public final ResultAdapter.TabHolder tabHolder;
    public final ScanSettings settings;
    public final ResultAdapter.ResultListener listener;

    public SortToggleListener(ResultAdapter.TabHolder tabHolder, ScanSettings photoRecoverySettings, ResultAdapter.ResultListener resultListener) {
        this.tabHolder = tabHolder;
        this.settings = photoRecoverySettings;
        this.listener = resultListener;
    }

    @Override
    public void onClick(View view) {
        if (this.settings.sortMode == 1) {
            this.settings.sortMode = 2;
        } else if (this.settings.sortMode == 2) {
            this.settings.sortMode = 1;
        } else {
            this.settings.sortMode = 2;
        }
        // A null listener fails the instanceof test, so the new mode is kept but no reload
        // happens.
        if (this.listener != null && (this.listener instanceof ResultAdapter.ResultListenerAdapter)) {
            ((ResultAdapter.ResultListenerAdapter) this.listener).onSelectionRange(this.settings.sortOrder, this.settings.sortMode);
        }
    }
}
