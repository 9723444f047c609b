/*
 * Applies a choice from the misfile type picker dialog to the fragment's current question and the
 * deletion type row.
 */
package e.p.feedback.add;

import android.widget.TextView;

import com.special.setting.R;

public class MisFileTypeCallback implements FeedbackDialog.TypeSelectListener {
    public final MisFileTypeClickListener owner;

    public MisFileTypeCallback(MisFileTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(FeedbackDataBean question) {
        // The chosen text is stored on the question; the row text below is looked up again from
        // the same id rather than read back.
        FeedbackFragment.getCurrentQuestion(owner.fragment).misFileTypeText = FeedbackFragment.callGetStringSafe(owner.fragment, question.contentId);
        ((TextView) FeedbackFragment.getDelTypeLayout(owner.fragment).findViewById(R.id.feedback_deltype_tvid))
                .setText(FeedbackFragment.callGetStringSafe(owner.fragment, question.contentId));
        // Recomputes which layouts are shown after the type changed.
        FeedbackFragment.callUpdateLayoutVisibility(owner.fragment, FeedbackFragment.getCurrentQuestion(owner.fragment));
    }
}
