/*
 * Opens the deletion reason picker dialog and routes the chosen option to a ReasonSelectedCallback
 * bound to this listener's fragment.
 */
package e.p.feedback.add;

import android.view.View;

public class MisFileReasonClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public MisFileReasonClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackFragment.getQuestionManager(fragment).showDialog(FeedbackDialog.FeedbackMode.MisFileReason);
        FeedbackFragment.getQuestionManager(fragment).setListener(new ReasonSelectedCallback(this));
    }
}
