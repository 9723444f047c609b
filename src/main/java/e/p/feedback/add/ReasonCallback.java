package e.p.feedback.add;

public class ReasonCallback implements FeedbackQuestionManager.TypeSelectListener {

    public final ReasonClickListener owner;

    public ReasonCallback(ReasonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(FeedbackQuestion question) {
        // Replaces the fragment's current question with the one picked in the dialog.
        FeedbackFragment.setQuestion(owner.fragment, question);
    }
}
