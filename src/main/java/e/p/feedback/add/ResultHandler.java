/*
 * Treats message 0 as a failed report. While the fragment is attached and visible, it hides the
 * progress bar and shows the failure toast. It reports a failed status whether or not the fragment
 * is shown. Other message codes are ignored.
 */
package e.p.feedback.add;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.special.setting.R;

/**
 * 反馈界面、反馈结果处理器。
 */
public class ResultHandler extends Handler {

    public final FeedbackFragment fragment;

    /**
     * The no-argument Handler constructor binds messages to the looper of the creating thread.
     */
    public ResultHandler(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (!fragment.isDetached() && fragment.isVisible()) {
                FeedbackFragment.getProgressBar(fragment).setVisibility(View.GONE);
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.set_feedback_tag_feedback_fail),
                        Toast.LENGTH_SHORT).show();
            }
            
            FeedbackFragment.callReportStatus(fragment, false);
        }
    }
}
