/*
 * Applies a choice from the deletion reason picker dialog to the fragment's current question and
 * its reason row.
 */
package e.p.feedback.add;

import android.widget.TextView;

import com.special.setting.R;

public class ReasonSelectedCallback implements FeedbackDialog.TypeSelectListener {
    public final MisFileReasonClickListener owner;

    public ReasonSelectedCallback(MisFileReasonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(FeedbackDataBean question) {
        // Stores the chosen reason text on the question, and the row below shows that same stored
        // text.
        FeedbackFragment.getCurrentQuestion(owner.fragment).misFileReasonText = FeedbackFragment.callGetStringSafe(owner.fragment, question.contentId);
        ((TextView) FeedbackFragment.getDelReasonLayout(owner.fragment).findViewById(R.id.feedback_delreason_tvid))
                .setText(FeedbackFragment.getCurrentQuestion(owner.fragment).misFileReasonText);
        // Recomputes which layouts are shown once the reason is set.
        FeedbackFragment.callUpdateLayoutVisibility(owner.fragment, FeedbackFragment.getCurrentQuestion(owner.fragment));
    }
}
