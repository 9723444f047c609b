/*
 * Dispatches clicks on the guide dialog's close view and confirm button by view id. Each click
 * reports to the dialog's tracker, runs any listener the caller registered and dismisses the
 * dialog.
 */
package app.guide.dialog;

import android.view.View;

import com.special.permission.entrance.R;

public class GuideButtonClickListener implements View.OnClickListener {
    public final BackDozeGuideDialog guide;

    /**
     * @param guide the guide dialog
     */
    public GuideButtonClickListener(BackDozeGuideDialog guide) {
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        // Close runs the caller's listener before reporting operation 3, while confirm reports
        // operation 2 before its listener. Views with other ids do nothing.
        if (v.getId() == R.id.asg_dialog_close) {
            if (BackDozeGuideDialog.getCloseListener(guide) != null) {
                BackDozeGuideDialog.getCloseListener(guide).onClick(v);
            }
            BackDozeGuideDialog.getTracker(guide).reportOperation((byte) 3);
            BackDozeGuideDialog.dismissFor(guide);
        } else if (v.getId() == R.id.asg_dialog_btn) {
            BackDozeGuideDialog.getTracker(guide).reportOperation((byte) 2);
            if (BackDozeGuideDialog.getConfirmListener(guide) != null) {
                BackDozeGuideDialog.getConfirmListener(guide).onClick(v);
            }
            BackDozeGuideDialog.dismissFor(guide);
        }
    }
}
