package com.special.widgets.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.ui.effects.SwipeDismissEndListener;
import app.ui.effects.SwipeHeightUpdateListener;
import app.ui.effects.SwipeResetListener;

/**
 * A list whose rows slide out and collapse when dismissed; the callback then hears which row went.
 */
public class SwipeDismissedListView extends ListView {
    public int dismissPosition;
    public View dismissView;
    public DismissCallback dismissCallback;

    public SwipeDismissedListView(Context context) {
        this(context, null);
    }

    public SwipeDismissedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int getDismissPosition(SwipeDismissedListView view) {
        return view.dismissPosition;
    }

    public static View getDismissView(SwipeDismissedListView view) {
        return view.dismissView;
    }

    public static DismissCallback getDismissCallback(SwipeDismissedListView view) {
        return view.dismissCallback;
    }

    /**
     * Collapses the row to nothing, then tells the callback and restores the row for reuse.
     */
    public static void performDismiss(SwipeDismissedListView view, boolean dismissed, int position, View itemView) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(itemView.getHeight(), 1).setDuration(200);
        animator.addUpdateListener(new SwipeHeightUpdateListener(view, lp, itemView));
        animator.addListener(new SwipeResetListener(view, dismissed, position, itemView));
        animator.start();
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }

    /**
     * Slides the row at position out to the right before it collapses.
     */
    public void dismiss(int position) {
        View itemView = getChildAt(position - getFirstVisiblePosition());
        if (itemView == null) {
            return;
        }
        dismissPosition = position;
        dismissView = itemView;
        itemView.animate().translationX(getWidth()).alpha(0f).setDuration(200)
                .setListener(new SwipeDismissEndListener(this, position, itemView));
    }

    public interface DismissCallback {
        void onDismiss(boolean dismissed, int position);
    }
}
