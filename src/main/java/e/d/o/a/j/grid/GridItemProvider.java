/*
 * Connects a grid layout manager's Grid to its RecyclerView: the grid calls this provider to
 * create views for positions, place them along the main axis, read their edges and sizes, and
 * remove them. Each callback reads or updates the manager's shared state, such as focus position,
 * scroll limits, the pending smooth scroller and the recycler. addItem casts its item to View,
 * matching createItem, which hands views out through item[0].
 */
package e.d.o.a.j.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alterel.security.accessibilitysuper.ui.view.GridLayoutManager;

public class GridItemProvider implements GridLayoutManager.Grid.Provider {
    /**
     * Manager whose state every callback reads and changes; set once at construction.
     */
    public final GridLayoutManager layoutManager;

    public GridItemProvider(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getCount() {
        return GridLayoutManager.getState(layoutManager).getItemCount();
    }

    /**
     * Places an already created view in row rowIndex along the main axis, starting at edge and
     * spanning length pixels, then updates scroll limits, the pending scroller and the layout
     * listener.
     */
    @Override
    public void addItem(Object item, int index, int length, int rowIndex, int edge) {
        int start;
        int end;
        View view = (View) item;
        // MIN_VALUE or MAX_VALUE means no neighbouring edge is known, so the item starts at the
        // window's low padding, or in reversed flow at size minus high padding.
        if (edge == Integer.MIN_VALUE || edge == Integer.MAX_VALUE) {
            if (!layoutManager.mGrid.isReversedFlow()) {
                edge = GridLayoutManager.getWindowAlignment(layoutManager).mainAxis().getPaddingLow();
            } else {
                edge = GridLayoutManager.getWindowAlignment(layoutManager).mainAxis().getSize() - GridLayoutManager.getWindowAlignment(layoutManager).mainAxis().getPaddingHigh();
            }
        }
        // The lower coordinate goes in end and the higher in start, and layoutChild receives them
        // in that order: with edge 16 and length 100, normal flow gives 16..116, while reversed
        // flow with edge 980 gives 880..980.
        if (!layoutManager.mGrid.isReversedFlow()) {
            start = length + edge;
            end = edge;
        } else {
            end = edge - length;
            start = edge;
        }
        // Secondary-axis offset of the row on screen: the row's start minus the current secondary
        // scroll.
        int subindex = GridLayoutManager.getRowStartSecondary(layoutManager, rowIndex) - GridLayoutManager.getScrollOffsetSecondary(layoutManager);
        // Restores any saved state for this position before the child is laid out.
        layoutManager.mChildrenStates.loadView(view, index);
        GridLayoutManager.layoutChild(layoutManager, rowIndex, view, end, start, subindex);
        // The first and last visible items bound the scrollable range; which end each one fixes
        // flips under reversed flow.
        if (index == layoutManager.mGrid.getFirstVisibleIndex()) {
            if (!layoutManager.mGrid.isReversedFlow()) {
                GridLayoutManager.updateScrollMin(layoutManager);
            } else {
                GridLayoutManager.updateScrollMax(layoutManager);
            }
        }
        if (index == layoutManager.mGrid.getLastVisibleIndex()) {
            if (!layoutManager.mGrid.isReversedFlow()) {
                GridLayoutManager.updateScrollMax(layoutManager);
            } else {
                GridLayoutManager.updateScrollMin(layoutManager);
            }
        }
        // Outside a layout pass, the pending smooth scroller is told about each item laid out.
        if (!GridLayoutManager.isInLayout(layoutManager) && GridLayoutManager.getPendingMoveSmoothScroller(layoutManager) != null) {
            GridLayoutManager.getPendingMoveSmoothScroller(layoutManager).afterItemLaidOut();
        }
        // Reports -1 as the item id when no view holder is found for the view.
        if (GridLayoutManager.getChildLaidOutListener(layoutManager) != null) {
            RecyclerView.ViewHolder vh = GridLayoutManager.getBaseGridView(layoutManager).getChildViewHolder(view);
            GridLayoutManager.getChildLaidOutListener(layoutManager).onChildLaidOut(GridLayoutManager.getBaseGridView(layoutManager), view, index, vh == null ? -1 : vh.getItemId());
        }
    }

    /**
     * Gets the view for index, stores it in item[0] and returns its main-axis measured size: width
     * for orientation 0, height otherwise. Removed items are still returned but are not attached.
     */
    @Override
    public int createItem(int index, boolean append, Object[] item) {
        View v = layoutManager.getViewForPosition(index);
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) v.getLayoutParams();
        RecyclerView.ViewHolder vh = GridLayoutManager.getBaseGridView(layoutManager).getChildViewHolder(v);
        GridLayoutManager.ItemAlignmentFacet facet =
                (GridLayoutManager.ItemAlignmentFacet) GridLayoutManager.getFacet(layoutManager, vh,
                        GridLayoutManager.ItemAlignmentFacet.class);
        // Attaches the holder's alignment facet to the layout params so later alignment uses it.
        lp.setItemAlignmentFacet(facet);
        if (!lp.isItemRemoved()) {
            // Appended views go to the end of the child list and prepended ones to index 0, so
            // child order follows the filling direction.
            if (append) {
                layoutManager.addView(v);
            } else {
                layoutManager.addView(v, 0);
            }
            // -1 means no visibility override; otherwise every added child gets the stored
            // visibility.
            if (GridLayoutManager.getChildVisibility(layoutManager) != -1) {
                v.setVisibility(GridLayoutManager.getChildVisibility(layoutManager));
            }
            if (GridLayoutManager.getPendingMoveSmoothScroller(layoutManager) != null) {
                GridLayoutManager.getPendingMoveSmoothScroller(layoutManager).afterItemAdded();
            }
            // Sub-position of the focused descendant inside this view, compared against the stored
            // sub focus position.
            int subIndex = GridLayoutManager.getSubPositionByView(layoutManager, v, v.findFocus());
            // Outside layout, selection is dispatched only when this view matches both the focus
            // position and the sub-position and no smooth-scroll moves remain pending.
            if (!GridLayoutManager.isInLayout(layoutManager)) {
                if (index == GridLayoutManager.getFocusPosition(layoutManager) && subIndex == GridLayoutManager.getSubFocusPosition(layoutManager)
                        && (GridLayoutManager.getPendingMoveSmoothScroller(layoutManager) == null
                        || GridLayoutManager.PendingMoveSmoothScroller.getPendingMoves(GridLayoutManager.getPendingMoveSmoothScroller(layoutManager)) == 0)) {
                    GridLayoutManager.dispatchChildSelected(layoutManager);
                }
            } else {
                // During layout, nothing is dispatched while a selection is in progress.
                if (!GridLayoutManager.isInSelection(layoutManager)) {
                    if (!GridLayoutManager.isInLayoutSearchFocus(layoutManager) && index == GridLayoutManager.getFocusPosition(layoutManager)
                            && subIndex == GridLayoutManager.getSubFocusPosition(layoutManager)) {
                        GridLayoutManager.dispatchChildSelected(layoutManager);
                    } else if (GridLayoutManager.isInLayoutSearchFocus(layoutManager) && index >= GridLayoutManager.getFocusPosition(layoutManager)
                            && v.hasFocusable()) {
                        // While searching for focus, the first focusable view at or after the old
                        // focus position becomes the new focus, and clearing the flag ends the
                        // search.
                        GridLayoutManager.setFocusPosition(layoutManager, index);
                        GridLayoutManager.setSubFocusPosition(layoutManager, subIndex);
                        GridLayoutManager.setInLayoutSearchFocus(layoutManager, false);
                        GridLayoutManager.dispatchChildSelected(layoutManager);
                    }
                }
            }
            // Alignments are updated for every attached child, after selection handling.
            GridLayoutManager.updateChildAlignments(layoutManager, v);
        }
        item[0] = v;
        return GridLayoutManager.getOrientation(layoutManager) == 0 ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    /**
     * During a layout pass the view is detached and scrapped for reuse in that pass; otherwise it
     * is removed and handed to the recycler.
     */
    @Override
    public void removeItem(int index) {
        View view = layoutManager.findViewByPosition(index);
        if (GridLayoutManager.isInLayout(layoutManager)) {
            layoutManager.detachAndScrapView(view, GridLayoutManager.getRecycler(layoutManager));
        } else {
            layoutManager.removeAndRecycleView(view, GridLayoutManager.getRecycler(layoutManager));
        }
    }

    /**
     * Leading main-axis edge of the view at index: its max coordinate under reverse primary flow,
     * else its min.
     */
    @Override
    public int getEdge(int index) {
        if (GridLayoutManager.isReverseFlowPrimary(layoutManager)) {
            return GridLayoutManager.getViewMax(layoutManager, layoutManager.findViewByPosition(index));
        } else {
            return GridLayoutManager.getViewMin(layoutManager, layoutManager.findViewByPosition(index));
        }
    }

    /**
     * Main-axis size of the view currently at index.
     */
    @Override
    public int getSize(int index) {
        return GridLayoutManager.getViewPrimarySize(layoutManager, layoutManager.findViewByPosition(index));
    }
}
