/*
 * Passes each recycled view holder first to the grid view's layout manager, then to the chained
 * recycler listener if one is set, so both see every recycle.
 */
package e.d.o.a.j.grid;

import androidx.recyclerview.widget.RecyclerView;

import com.alterel.security.accessibilitysuper.ui.view.BaseGridView;

public class GridRecycleListener implements RecyclerView.RecyclerListener {
    public final BaseGridView gridView;

    public GridRecycleListener(BaseGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        gridView.mLayoutManager.onChildRecycled(holder);
        if (gridView.mChainedRecyclerListener != null) {
            gridView.mChainedRecyclerListener.onViewRecycled(holder);
        }
    }
}
