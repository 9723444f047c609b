/*
 * Builds the pinned header's animation once the list has a first child. The offset is the list
 * height minus that child's height. The AppHelper is created with that offset and 0, its starting
 * value is chosen from the drag state, and it gets duration 300 and the end listener. The
 * positioned flag limits this to one run, although the listener stays registered.
 */
package app.ui.effects;

import android.view.View;
import android.view.ViewTreeObserver;

import app.common.AppHelper;

import com.special.widgets.view.PinnedHeaderExpandableListView;

public class PinnedHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    public final PinnedHeaderExpandableListView listView;
    
    public boolean       positioned;
    
    public PinnedHeaderLayoutListener(PinnedHeaderExpandableListView listView){
        this.listView = listView;
    }
    
    @Override
    public void onGlobalLayout() {
        View firstView = listView.getChildAt(0);
        // Passes before the first child exists change nothing, so the setup waits for a later
        // layout.
        if (!positioned && firstView != null) {
            //只调用一次
            positioned = true;
            
            // For example, a 1000 px list with a 120 px first child gives an offset of 880.
            float topPadding = listView.getHeight() - firstView.getHeight();
            PinnedHeaderExpandableListView.setHeaderAnimation(listView, new AppHelper(listView, topPadding, 0));
            // During a drag the animation starts at the full offset; otherwise it starts at 0.
            if (PinnedHeaderExpandableListView.isDragging(listView)) {
                PinnedHeaderExpandableListView.getHeaderAnimation(listView).setValue(topPadding);
            } else {
                PinnedHeaderExpandableListView.getHeaderAnimation(listView).setValue(0);
            }
            
            PinnedHeaderExpandableListView.getHeaderAnimation(listView).setDuration(300);
            PinnedHeaderExpandableListView.getHeaderAnimation(listView).setAnimationListener(new PinnedHeaderAnimationListener(this));
        }
    }
}
