/*
 * Close-button handler for the classify view. It dismisses the shared popup, which fires the
 * dismiss listener set in ClassifyClickListener.
 */
package app.recovery.classify.popup;

import android.view.View;

public class PopupCloseListener implements View.OnClickListener {
    public final ClassifyClickListener classifyClickListener;

    public PopupCloseListener(ClassifyClickListener classifyClickListener) {
        this.classifyClickListener = classifyClickListener;
    }

    @Override
    public void onClick(View view) {
        ResultAdapter.getPopupWindow().dismiss();
    }
}
