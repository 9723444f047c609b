package e.p.feedback.add;

import android.widget.TextView;

import com.special.setting.R;

public class MisFileTypeCallback implements FeedbackQuestionManager.TypeSelectListener {
    public final MisFileTypeClickListener owner;

    public MisFileTypeCallback(MisFileTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(FeedbackQuestion question) {
        // Stores the picked type text on the current question. It is shown in the type row and
        // sent as "misdeltype" for a non-game-boost mis-file question.
        FeedbackFragment.getCurrentQuestion(owner.fragment).misFileTypeText = FeedbackFragment.getPathOf(owner.fragment, question.contentId);
        ((TextView) FeedbackFragment.getDeltypeLayout(owner.fragment).findViewById(R.id.feedback_deltype_tvid))
                .setText(FeedbackFragment.getPathOf(owner.fragment, question.contentId));
        FeedbackFragment.applyQuestionTo(owner.fragment, FeedbackFragment.getCurrentQuestion(owner.fragment));
    }
}
