/*
 * Tells the grid how many columns each position spans by reading spanSize from the item that the
 * home activity's provider returns for that position.
 */
package app.recovery.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.special.picturerecovery.PictureRecoveryHomeActivity;

// ==================== SpanSizeLookup ====================
public class PhotoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final PictureRecoveryHomeActivity activity;

    public PhotoSpanSizeLookup(PictureRecoveryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return PictureRecoveryHomeActivity.getItemProvider(activity).getItem(position).spanSize;
    }
}
