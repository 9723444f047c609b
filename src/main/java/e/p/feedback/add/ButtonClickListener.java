/*
 * Tick-button click handler for one list row: makes that row the only checked item in the adapter,
 * then redraws the list so ticks and colours follow.
 */
package e.p.feedback.add;

import android.view.View;

public class ButtonClickListener implements android.view.View.OnClickListener {
    public final FeedbackAdapter adapter;
    public final int position;

    public ButtonClickListener(FeedbackAdapter feedbackAdapter, int position)
    {
        adapter = feedbackAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        adapter.setCheckedIndex(position);
        adapter.notifyDataSetChanged();
    }
}
