/*
 * Opens the misfile type picker dialog and routes the chosen option to a MisFileTypeCallback bound
 * to this fragment.
 */
package e.p.feedback.add;

import android.view.View;

public class MisFileTypeClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public MisFileTypeClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackFragment.getQuestionManager(fragment).showDialog(FeedbackDialog.FeedbackMode.MisFileType);
        FeedbackFragment.getQuestionManager(fragment).setListener(new MisFileTypeCallback(this));
    }
}
