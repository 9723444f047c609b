package feedback.ui;

import android.view.View;

import com.special.setting.feedback.widget.FeedbackAddView;

public class ResetClickListener implements View.OnClickListener {
    public final FeedbackAddView view;

    public ResetClickListener(FeedbackAddView view) {
        this.view = view;
    }

    /**
     * The view is cleared only when a listener exists; onImageRemoved fires afterwards, so it sees
     * the image already removed.
     */
    @Override
    public void onClick(View v) {
        if (FeedbackAddView.getListener(this.view) != null) {
            FeedbackAddView.getListener(this.view).onDeleteImage(this.view.getId());
            this.view.deleteButton.setVisibility(View.GONE);
            this.view.imageView.setImageDrawable(null);
            this.view.imageView.setClickable(true);
        }
        if (FeedbackAddView.getListener(this.view) != null) {
            FeedbackAddView.getListener(this.view).onImageRemoved();
        }
    }
}
