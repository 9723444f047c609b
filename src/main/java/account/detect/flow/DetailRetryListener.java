/*
 * Bridges the StatusRecyclerView retry request to DetectDetailActivity.retryDetect, so a retry
 * reruns detection on the activity captured at construction.
 */
package account.detect.flow;

import com.special.accountdetect.DetectDetailActivity;
import com.special.accountdetect.widget.StatusRecyclerView;

public class DetailRetryListener implements StatusRecyclerView.OnStatusRetryListener {
    public final DetectDetailActivity activity;

    public DetailRetryListener(DetectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        DetectDetailActivity.retryDetect(activity);
    }
}
