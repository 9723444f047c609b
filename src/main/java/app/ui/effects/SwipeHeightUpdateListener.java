/*
 * Collapses a list row: each frame writes the animated int height into the row's LayoutParams and
 * assigns them back to the item view. The same params object is changed on every frame, so any
 * other holder of it sees the shrinking height.
 */
package app.ui.effects;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.special.widgets.view.SwipeDismissedListView;

public class SwipeHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	
	public final SwipeDismissedListView listView;
	
	public final ViewGroup.LayoutParams params;
	
	public final View itemView;
	
	public SwipeHeightUpdateListener(SwipeDismissedListView listView,
			ViewGroup.LayoutParams params, View itemView) {
		this.listView = listView;
		this.params = params;
		this.itemView = itemView;
	}
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            params.height = (Integer) valueAnimator.getAnimatedValue();
            // Reassigning through setLayoutParams, rather than only changing height, makes the
            // view request a layout at the new height.
            itemView.setLayoutParams(params);
        }
    }
