/*
 * Scroll listener that ResultAdapter.bindRecyclerView installs; when the user starts dragging the
 * list, it asks the owning adapter to dismiss the select-mode popup.
 */
package app.recovery.classify.popup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动监听
 */
public class PhotoScrollListener extends RecyclerView.OnScrollListener {
    public final ResultAdapter owner;

    public PhotoScrollListener(ResultAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            owner.dismissPopup();
        }
    }
}
