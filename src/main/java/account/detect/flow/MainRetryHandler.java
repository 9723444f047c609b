/*
 * Answers a retry request from the main screen by refreshing the search history in the captured
 * activity.
 */
package account.detect.flow;

import com.special.accountdetect.DetectMainActivity;

public class MainRetryHandler implements DetectMainActivity.MainRetryCallback {
    public final DetectMainActivity activity;

    public MainRetryHandler(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        DetectMainActivity.refreshHistory(activity);
    }
}
