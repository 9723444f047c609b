/*
 * Forwards clicks from the main commit button or the editor commit button to the fragment's
 * validation step; clicks on any other view are ignored.
 */
package e.p.feedback.add;

import android.view.View;

import com.special.setting.R;

/**
 * 反馈界面、提交点击监听器。
 */
public class CommitClickListener implements View.OnClickListener {
    public final FeedbackFragment fragment;

    public CommitClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit || v.getId() == R.id.editor_btn_commit) {
            FeedbackFragment.callValidate(fragment);
        }
    }
}
