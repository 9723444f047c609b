/*
 * Passes the option picked in the normal reason dialog straight to the fragment, which applies it
 * as the question.
 */
package e.p.feedback.add;

public class ReasonCallback implements FeedbackDialog.TypeSelectListener {

    public final ReasonClickListener owner;

    public ReasonCallback(ReasonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(FeedbackDataBean question) {
        FeedbackFragment.callApplyQuestion(owner.fragment, question);
    }
}
