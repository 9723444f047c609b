/*
 * Draws a horizontal line in one colour below each visible RecyclerView child except the last,
 * inset by padding on both sides. A Paint with the default stroke width draws a hairline. No item
 * offsets are reserved, so the line sits on the boundary between items.
 */
package account.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration{
    public Paint paint;
    public int padding;

    public DividerDecoration(int padding,int color) {
        this.padding = padding;
        paint = new Paint();
        paint.setColor(color);
    }

    /**
     * Leaving outRect untouched reserves no extra space around items.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft() + padding;
        int right = parent.getWidth() - parent.getPaddingRight() - padding;
        // Stopping at childCount - 1 skips the last attached child, e.g. 5 visible children get 4
        // lines; that is the last child on screen, not necessarily the last in the adapter.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            float top;
            RecyclerView.LayoutParams params;
            params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line is placed at the child's bottom edge plus its bottom margin.
            top = child.getBottom() + params.bottomMargin;
            c.drawLine(left, top, right, top, paint);
        }
    }
}
