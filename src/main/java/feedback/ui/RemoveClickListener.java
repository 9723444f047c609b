/*
 * On click, asks the listener of the given FeedbackAddView to pick an image, passing that view's
 * id; nothing happens when no listener is set.
 */
package feedback.ui;

import android.view.View;

import com.special.setting.feedback.widget.FeedbackAddView;

public class RemoveClickListener implements View.OnClickListener {
    public final FeedbackAddView view;

    public RemoveClickListener(FeedbackAddView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (FeedbackAddView.getListener(this.view) != null) {
            FeedbackAddView.getListener(this.view).onPickImage(this.view.getId());
        }
    }
}
