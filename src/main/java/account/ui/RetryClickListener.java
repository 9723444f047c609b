/*
 * Forwards a click to the retry listener registered on the given StatusRecyclerView and does
 * nothing when none is set.
 */
package account.ui;

import android.view.View;

import com.special.accountdetect.widget.StatusRecyclerView;

public class RetryClickListener implements View.OnClickListener{

    public final StatusRecyclerView recyclerView;

    public RetryClickListener(StatusRecyclerView recyclerView){
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up at click time, so a listener set after this handler was
        // attached is still used.
        if(StatusRecyclerView.getRetryListener(recyclerView) != null) {
            StatusRecyclerView.getRetryListener(recyclerView).onRetry();
        }
    }
}
