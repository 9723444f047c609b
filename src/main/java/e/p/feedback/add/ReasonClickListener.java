/*
 * Opens the normal reason picker dialog and routes the chosen option to a ReasonCallback for this
 * fragment.
 */
package e.p.feedback.add;

import android.view.View;

public class ReasonClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public ReasonClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackFragment.getQuestionManager(fragment).showDialog(FeedbackDialog.FeedbackMode.NORMAL);
        // Set after the dialog opens, before any choice can come back.
        FeedbackFragment.getQuestionManager(fragment).setListener(new ReasonCallback(this));
    }
}
