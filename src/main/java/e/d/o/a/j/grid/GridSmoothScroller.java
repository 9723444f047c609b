/*
 * Smooth scroller for GridLayoutManager that points its scroll vector from the first attached
 * child toward the target. The vector lies on x for orientation 0 and on y otherwise, and it is
 * null when there are no children.
 */
package e.d.o.a.j.grid;

import android.graphics.PointF;

import com.alterel.security.accessibilitysuper.ui.view.GridLayoutManager;

public class GridSmoothScroller extends GridLayoutManager.GridLinearSmoothScroller {
    public final GridLayoutManager layoutManager;

    public GridSmoothScroller(GridLayoutManager layoutManager) {
        // The qualified super call is needed because the parent is an inner class bound to this
        // manager instance.
        layoutManager.super();
        this.layoutManager = layoutManager;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        final int firstChildPos = layoutManager.getPosition(layoutManager.getChildAt(0));
        // For example, with the first child at 10 and target 4, normal flow gives -1, while
        // reverse primary flow gives 1.
        int direction = (GridLayoutManager.isReverseFlowPrimary(layoutManager)
                ? targetPosition > firstChildPos
                : targetPosition < firstChildPos) ? -1 : 1;
        if (GridLayoutManager.getOrientation(layoutManager) == 0) {
            return new PointF(direction, 0);
        } else {
            return new PointF(0, direction);
        }
    }
}
