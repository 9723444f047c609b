/*
 * Click handler for the four contact-type views: maps the clicked view's id to selectedType 0 to
 * 3, then restyles the views so only that one is ticked.
 */
package e.p.feedback.add;

import android.view.View;

import com.special.setting.R;

public class FeedbackTypeClickListener implements android.view.View.OnClickListener {
    public final FeedbackDialog dialog;

    public FeedbackTypeClickListener(FeedbackDialog feedbackDialog)
    {
        dialog = feedbackDialog;
    }

    @Override
    public void onClick(View view)
    {
        FeedbackDialog.refreshSelection(dialog);
        // An id matching none of the four leaves selectedType unchanged, so the second refresh
        // restores the old tick.
        if(view.getId() == R.id.type_whatisapp)
            FeedbackDialog.setSelectedType(dialog, 0);
        else
        if(view.getId() == R.id.type_hangout)
            FeedbackDialog.setSelectedType(dialog, 1);
        else
        if(view.getId() == R.id.type_line)
            FeedbackDialog.setSelectedType(dialog, 2);
        else
        if(view.getId() == R.id.type_skype)
            FeedbackDialog.setSelectedType(dialog, 3);
        FeedbackDialog.refreshSelection(dialog);
    }
}
