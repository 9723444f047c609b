package app.ui.effects;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.special.widgets.view.SwipeDismissedListView;

public class SwipeDismissEndListener extends AnimatorListenerAdapter {
	
    public final SwipeDismissedListView view;

    public SwipeDismissEndListener(SwipeDismissedListView view) {
    	this.view = view;
	}

    /**
     * When the dismiss animation ends, passes the list's stored dismiss position and view to
     * performDismiss with true.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
    	SwipeDismissedListView.performDismiss(view, true, SwipeDismissedListView.getDismissPosition(view), SwipeDismissedListView.getDismissView(view));
    }
}
