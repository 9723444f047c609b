/*
 * Message handler for the privacy check screen. Code 101 shows the risk count, 102 applies a
 * background color sent by ColorChangeListener, 104 refreshes the result after ItemRemovedListener
 * drops a task, and 103 builds the result list. For 103, the result is refreshed, a
 * ResultListAdapter is built from the activity's groups and tasks, every group is expanded, and
 * the action button is shown.
 */
package privacy.check.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.privacy.result.ResultListAdapter;
import privacy.stats.PrivacyCleanPageStat;
import app.screen.StatusBarUtil;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

public class CheckResultHandler extends Handler {
    public final PrivacySecurityCheckActivity activity;

    public CheckResultHandler(PrivacySecurityCheckActivity privacySecurityCheckAct) {
        // With no Looper given, the handler is tied to the looper of the thread that builds it.
        super();
        this.activity = privacySecurityCheckAct;
    }

    /**
     * isDestroyed below needs API 17.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 101) {
            PrivacySecurityCheckActivity.getRiskCountView(this.activity).setText(String.valueOf(PrivacySecurityCheckActivity.getRiskTasks(this.activity).size()));
        } else if (msg.what == 102) {

            // A color can arrive after the activity starts finishing, so late colors are dropped
            // here.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (PrivacySecurityCheckActivity.getHeaderView(activity) != null) {
                    PrivacySecurityCheckActivity.getHeaderView(activity).setBackgroundColor(msg.arg1);
                }
                StatusBarUtil.setStatusBarColor(activity, PrivacySecurityCheckActivity.getStatusBarView(activity), msg.arg1);
            }

            // Sent after a task has been removed from the list.
        } else if (msg.what == 104) {

            PrivacySecurityCheckActivity.refreshResult(this.activity, true);
        } else if (msg.what == 103) {

            PrivacySecurityCheckActivity.refreshResult(this.activity, false);
            // The adapter gets an ItemRemovedListener tied to this handler, so task removals come
            // back as message 104.
            PrivacySecurityCheckActivity.setResultAdapter(activity, new ResultListAdapter(activity, PrivacySecurityCheckActivity.getSafeGroups(activity), PrivacySecurityCheckActivity.getRiskGroups(activity), PrivacySecurityCheckActivity.getGroupTasks(activity), PrivacySecurityCheckActivity.getGroupInfo(activity), new ItemRemovedListener(this)));
            if (PrivacySecurityCheckActivity.getRiskTasks(activity).size() > 0) {
                // The report is sent only when at least one risk task exists.
                PrivacyCleanPageStat.reportCleanPage(PrivacySecurityCheckActivity.getSource(activity), PrivacySecurityCheckActivity.getRiskTasks(activity).size(), PrivacySecurityCheckActivity.getSafeGroups(activity).size(), (byte) 2);
            }
            PrivacySecurityCheckActivity.getListView(activity).setAdapter(PrivacySecurityCheckActivity.getResultAdapter(activity));
            // Expands every group so all tasks are visible at once.
            for (int i = 0; i < PrivacySecurityCheckActivity.getResultAdapter(activity).getGroupCount(); i++) {
                PrivacySecurityCheckActivity.getListView(activity).expandGroup(i);
            }
            PrivacySecurityCheckActivity.getActionButton(activity).setVisibility(View.VISIBLE);
            // The button is labelled for one-tap fixing while risks remain, and as done when there
            // are none.
            if (PrivacySecurityCheckActivity.getRiskTasks(activity).size() > 0) {
                PrivacySecurityCheckActivity.getActionButton(activity).setText("一键修复");
            } else {
                PrivacySecurityCheckActivity.getActionButton(activity).setText("完成");
            }
        }
    }
}
