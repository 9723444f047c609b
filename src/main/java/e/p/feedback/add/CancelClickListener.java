/*
 * Cancel handler for the picker dialog: resets every item's isChecked to the selection the adapter
 * found when its items were loaded, dropping taps made since; does nothing when no
 * TypeSelectListener is set.
 */
package e.p.feedback.add;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener
{
    public final FeedbackDialog dialog;
    public final FeedbackAdapter adapter;

    public CancelClickListener(FeedbackDialog feedbackDialog, FeedbackAdapter feedbackAdapter)
    {
        dialog = feedbackDialog;
        adapter = feedbackAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        if(FeedbackDialog.getListener(dialog) == null)
            return;
        else
            adapter.applyPendingSelection();
    }
}
