/*
 * Runs when a row's dismiss animation ends. If the list has a dismiss callback, it reports the row
 * position and the dismissed flag to it. It then restores the row view to full alpha, zero
 * horizontal offset and WRAP_CONTENT height.
 */
package app.ui.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.special.widgets.view.SwipeDismissedListView;

public class SwipeResetListener extends AnimatorListenerAdapter {
	
	public final View itemView;
	
	public final boolean dismissed;
	
	public final int position;
	
	public final SwipeDismissedListView listView;

	public SwipeResetListener(SwipeDismissedListView listView, 
			boolean dismissed, int position, View itemView) {
		this.listView = listView;
		this.dismissed = dismissed;
		this.position = position;
		this.itemView = itemView;
	}

        @Override
        public void onAnimationEnd(Animator animation) {
            // Reset view presentation
            if (SwipeDismissedListView.getDismissCallback(listView) != null) {
                // The callback runs before the reset below, so it sees the view still in its
                // animated state.
                SwipeDismissedListView.getDismissCallback(listView).onDismiss(dismissed, position);
            }
            // Restoring these values lets the same view be shown again as a normal row after the
            // animation moved, faded or resized it.
            itemView.setAlpha(1f);
            itemView.setTranslationX(0);
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            // WRAP_CONTENT replaces any fixed height written during the collapse, so the view
            // measures to its content again.
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(lp);
        }
    }
