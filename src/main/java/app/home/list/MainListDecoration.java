/*
 * Item decoration that leaves a gap below each card and paints it, sizing and coloring the gap by
 * the card's uiStyle. Styles come from the same item list the adapter holds, looked up by adapter
 * position, so the two lists must stay in step. Gap heights and paint colors are read from
 * resources once, in the constructor.
 */
package app.home.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.list.item.MainCardItem;

import com.special.home.R;

import java.util.List;

public class MainListDecoration extends RecyclerView.ItemDecoration {
    public int driverHeight;
    public int groupDriverHeight;
    public Paint fillPaint, transparentPaint;
    public List<MainCardItem> items;

    public MainListDecoration(Context context, List<MainCardItem> items) {
        this.items = items;
        fillPaint = new Paint();
        fillPaint.setColor(context.getResources().getColor(R.color.main_list_driver_color));
        transparentPaint = new Paint();
        transparentPaint.setColor(context.getResources().getColor(R.color.transparent));

        // Dimension resources are converted to whole pixels.
        driverHeight = context.getResources().getDimensionPixelOffset(R.dimen.main_list_driver_height);
        groupDriverHeight = context.getResources().getDimensionPixelOffset(R.dimen.main_list_group_driver_height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A one-item list and the last position get no gap; with nine items, position 8 has none.
        if (items.size() == 1) {
            return;
        }
        if (position == items.size() - 1) {
            return;
        }
        int style = items.get(position).getUiStyle();
        // Styles 3 and 4 get the group gap, 1 and 2 the normal divider, and any other style no
        // gap.
        if (style == 3 || style == 4) {
            outRect.set(0, 0, 0, groupDriverHeight);
        } else if (style == 1 || style == 2) {
            outRect.set(0, 0, 0, driverHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        if (count == 0 || items.isEmpty()) {
            return;
        }
        c.save();
        // Paints under each child except the last. Group gaps are painted transparent and normal
        // gaps use the divider color. The style is looked up by the child's adapter position.
        for (int i = 0; i < count - 1; i++) {
            if (i == count - 1) {
                return;
            }
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            // Children without an adapter position, such as views being removed, are skipped.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            int style = items.get(position).getUiStyle();
            // The rectangle spans the parent's padded width from the child's bottom, down by the
            // height getItemOffsets reserved, so it fills that gap.
            int left = parent.getPaddingLeft();
            float top = view.getBottom();
            int right = parent.getWidth() - parent.getPaddingRight();
            if (style == 4 || style == 3) {
                c.drawRect(
                        left,
                        top,
                        right,
                        view.getBottom() + groupDriverHeight,
                        transparentPaint
                );
            } else if (style == 1 || style == 2) {
                c.drawRect(
                        left,
                        top,
                        right,
                        view.getBottom() + driverHeight,
                        fillPaint
                );
            }
        }
        c.restore();
    }

}
