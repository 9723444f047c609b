/*
 * Runs whenever the shared classify popup closes: after a second tab click, the close button or an
 * item pick. It turns select mode off and restores the tab icon to its default drawable, undoing
 * what ClassifyClickListener set.
 */
package app.recovery.classify.popup;

import android.widget.PopupWindow;

import com.special.picturerecovery.R;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ClassifyClickListener classifyClickListener;

    public PopupDismissListener(ClassifyClickListener classifyClickListener) {
        this.classifyClickListener = classifyClickListener;
    }

    @Override
    public void onDismiss() {
        ResultAdapter.setSelectMode(false);
        this.classifyClickListener.holder.allPhotoIcon.setBackgroundDrawable(this.classifyClickListener.holder.itemView.getResources().getDrawable(R.drawable.photo_recovery_classify_default));
    }
}
