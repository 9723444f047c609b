package e.p.feedback.add;

import android.app.Activity;

public class ReportCallback implements FeedbackReporter.ReportListener {

    public final FeedbackFragment fragment;

    public ReportCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String response, long startTime) {
        // Needs the fragment to still have an activity; the result is dropped once it is detached.
        Activity activity = fragment.getActivity();
        if (activity == null) {
            fragment.handler.removeMessages(0);
            return;
        }
        activity.runOnUiThread(new ResponseRunnable(this, response));
    }
}
