/*
 * Turns the server reply to a feedback report into the final outcome on screen. It first cancels
 * message 0 on the fragment's handler, then acts only while the fragment is visible and attached.
 * In that case it hides the progress bar and parses the reply. A "code" of 0 shows a success
 * toast, notifies the FeedBackActivity, reports success and closes the activity. An empty reply, a
 * non-zero code or unparsable text all go through reportFailure.
 */
package e.p.feedback.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.special.setting.feedback.FeedBackActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseRunnable implements Runnable {

    public final ReportCallback owner;
    public final String json;

    public ResponseRunnable(ReportCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        // Cancelled before the visibility check, so a queued message 0 is dropped even when the
        // fragment is already hidden.
        if (null != FeedbackFragment.getHandler(owner.fragment)) {
            FeedbackFragment.getHandler(owner.fragment).removeMessages(0);
        }

        // A hidden or detached fragment gets no toast, status report or button change; the reply
        // is simply dropped.
        if (owner.fragment.isVisible() && owner.fragment.getActivity() != null) {

            FeedbackFragment.getProgressBar(owner.fragment).setVisibility(View.GONE);

            // A null or empty reply counts as failure without any parsing.
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // code为0时，反馈提交成功
                    if (0 == obj.getInt("code")) {
                        // isAppFrequence picks the uninstall success text instead of the plain
                        // success text.
                        if (FeedbackFragment.isAppFrequence(owner.fragment)) {
                            Toast.makeText(owner.fragment.getActivity(),
                                    owner.fragment.getString(com.special.setting.R.string.set_feedback_tag_uninst_feedback_success), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(owner.fragment.getActivity(),
                                    owner.fragment.getString(com.special.setting.R.string.set_feedback_tag_feedback_success), Toast.LENGTH_SHORT).show();
                        }
                        ((FeedBackActivity) owner.fragment.getActivity()).onFeedbackSuccess();
                     
                        // Success is reported after the activity has been told, and before finish
                        // closes it.
                        FeedbackFragment.callReportStatus(owner.fragment, true);
                        // After finish, no other step in this runnable touches the fragment.
                        owner.fragment.getActivity().finish();
                    } else {
                        reportFailure();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks "code" counts as failure and lets the user
                    // commit again.
                    e.printStackTrace();
                    // Falls through to the same failure path as a non-zero code.
                    reportFailure();
                }
            } else {
                reportFailure();
            }
        }
    }

    // Toasts the failure, reports it and lets the user commit again.
    private void reportFailure() {
        // Uses the same failure text as ResultHandler.
        Toast.makeText(owner.fragment.getActivity(), owner.fragment.getString(com.special.setting.R.string.set_feedback_tag_feedback_fail),
                Toast.LENGTH_SHORT).show();
        FeedbackFragment.callReportStatus(owner.fragment, false);
        // When the fragment has no commit button, the toast and report still happen.
        if (null != FeedbackFragment.getCommitButton(owner.fragment)) {
            FeedbackFragment.getCommitButton(owner.fragment).setEnabled(true);
        }
    }
}
