/*
 * OK handler for the picker: hands the adapter's checked item to the dialog's TypeSelectListener.
 * Nothing happens when no listener is set or no item is checked.
 */
package e.p.feedback.add;

import android.content.DialogInterface;

public class OkClickListener implements android.content.DialogInterface.OnClickListener {
    public final FeedbackDialog dialog;
    public final FeedbackAdapter adapter;

    public OkClickListener(FeedbackDialog feedbackDialog, FeedbackAdapter feedbackAdapter)
    {
        dialog = feedbackDialog;
        adapter = feedbackAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        if(FeedbackDialog.getListener(dialog) == null)
            return;
        if(adapter.getCheckedItem() == null)
        {
            return;
        } else
        {
            // getCheckedItem rescans the list and returns the first item whose isChecked is true.
            FeedbackDialog.getListener(dialog).onTypeSelected(adapter.getCheckedItem());
            return;
        }
    }
}
