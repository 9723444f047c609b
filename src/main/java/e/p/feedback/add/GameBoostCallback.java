/*
 * Applies a choice from the game boost picker dialog to the fragment's current question and its
 * views.
 */
package e.p.feedback.add;

import android.widget.TextView;

import com.special.setting.R;

public class GameBoostCallback implements FeedbackDialog.TypeSelectListener {
    public final GameBoostClickListener owner;

    public GameBoostCallback(GameBoostClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(FeedbackDataBean question) {
        // Stores the chosen option's text on the current question, and the row below shows that
        // same stored text, so the two match.
        FeedbackFragment.getCurrentQuestion(owner.fragment).gameBoostQuestion = FeedbackFragment.callGetStringSafe(owner.fragment, question.contentId);
        ((TextView) FeedbackFragment.getGameBoostLayout(owner.fragment).findViewById(R.id.feedback_gameque_tvid))
                .setText(FeedbackFragment.getCurrentQuestion(owner.fragment).gameBoostQuestion);
        // The description box's hint follows the chosen option.
        FeedbackFragment.getDesEdit(owner.fragment).setHint(FeedbackFragment.callGetStringSafe(owner.fragment, question.contentHintId));
        // Recomputes which layouts are shown now that the question changed.
        FeedbackFragment.callUpdateLayoutVisibility(owner.fragment, FeedbackFragment.getCurrentQuestion(owner.fragment));
    }
}
