/*
 * Sets grid spacing for the home list, using each item's measured height as the gap size and
 * splitting that gap across columns by span index.
 */
package app.recovery.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.PictureRecoveryHomeActivity;

// ==================== ItemDecoration ====================
public class PhotoItemDecoration extends RecyclerView.ItemDecoration {

    public final PictureRecoveryHomeActivity activity;

    public PhotoItemDecoration(PictureRecoveryHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies only with a GridLayoutManager; otherwise outRect is left as passed. Example with 3
     * spans and a gap of 12: span 0 gets left 12, right 4; span 1 gets left 8, right 8; span 2
     * gets left 4, right 12. Every item gets the full gap below it and none above.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildViewHolder(view).getAdapterPosition();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int spandIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            // The gap is read from the item at this adapter position, so different items can carry
            // different spacing.
            int totalSpace = PictureRecoveryHomeActivity.getItemProvider(activity).getItem(position).measureHeight(activity);
            outRect.left = totalSpace - (totalSpace * spandIndex / spanCount);
            outRect.right = (totalSpace * (spandIndex + 1) / spanCount);
            outRect.top = 0;
            outRect.bottom = totalSpace;
        }
    }
}
