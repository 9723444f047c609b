/*
 * Opens the game boost picker dialog and routes the chosen option to a GameBoostCallback.
 */
package e.p.feedback.add;

import android.view.View;

public class GameBoostClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public GameBoostClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackFragment.getQuestionManager(fragment).showDialog(FeedbackDialog.FeedbackMode.GameBoost);
        // Registered after the dialog is shown, before any choice can come back.
        FeedbackFragment.getQuestionManager(fragment).setListener(new GameBoostCallback(this));
    }
}
