/*
 * Handles a pick in the classify dropdown. It always closes the popup first. If the picked type
 * differs from settings.sortOrder, it stores the new type and relabels the tab with labelFor. It
 * then asks the result listener to reload with the new order and the current mode.
 */
package app.recovery.classify.popup;

import app.recovery.scan.PhotoScanManager;

public class ScanOrderSelectListener implements ClassifyAdapter.ClassifyListener {
    public final ClassifyClickListener classifyClickListener;

    public ScanOrderSelectListener(ClassifyClickListener classifyClickListener) {
        this.classifyClickListener = classifyClickListener;
    }

    @Override
    public void onItemSelected(ClassifyAdapter.ClassifyItem classifyItem) {
        ResultAdapter.getPopupWindow().dismiss();
        // Picking the type that is already active only closes the popup and starts no reload.
        if (this.classifyClickListener.settings.sortOrder != classifyItem.type) {
            this.classifyClickListener.settings.sortOrder = classifyItem.type;
            this.classifyClickListener.holder.allPhotoText.setText(PhotoScanManager.labelFor(this.classifyClickListener.settings.sortOrder));

            if (this.classifyClickListener.listener != null && (this.classifyClickListener.listener instanceof ResultAdapter.ResultListenerAdapter)) {
                // Mode 5 survives only with order 2. For example, switching from order 2 to 3
                // while in mode 5 drops the mode to 2 before the reload.
                if (this.classifyClickListener.settings.sortOrder != 2 && this.classifyClickListener.settings.sortMode == 5) {
                    this.classifyClickListener.settings.sortMode = 2;
                }
                ((ResultAdapter.ResultListenerAdapter) this.classifyClickListener.listener).onSelectionRange(this.classifyClickListener.settings.sortOrder, this.classifyClickListener.settings.sortMode);
            }
        }
    }
}
