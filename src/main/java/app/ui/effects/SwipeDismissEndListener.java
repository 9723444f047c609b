package app.ui.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.special.widgets.view.SwipeDismissedListView;

public class SwipeDismissEndListener extends AnimatorListenerAdapter {
	
    public final SwipeDismissedListView view;
    public final int position;
    public final View itemView;

    public SwipeDismissEndListener(SwipeDismissedListView view, int position, View itemView) {
    	this.view = view;
    	this.position = position;
    	this.itemView = itemView;
	}

    /**
     * When the dismiss animation ends, passes its own row's position and view to performDismiss
     * with true, so a later dismiss does not change which row collapses.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    	SwipeDismissedListView.performDismiss(view, true, position, itemView);
    }
}
