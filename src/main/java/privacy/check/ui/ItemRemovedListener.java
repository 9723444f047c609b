/*
 * Task callback that the result adapter calls when a task is dropped: it bumps the activity's
 * removed count, takes the task out of the risk list, updates the count and title, then sends
 * message 104.
 */
package privacy.check.ui;

import android.os.Message;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

import e.p.z.f.contract.SecurityTask;
import e.p.z.f.contract.TaskCallback;

/**
 * Removes a task from the activity's risk list and notifies the handler.
 */
public class ItemRemovedListener implements TaskCallback {

    public final CheckResultHandler host;

    public ItemRemovedListener(CheckResultHandler resultHandler) {
        this.host = resultHandler;
    }

    @Override
    public void onTaskFound(SecurityTask task) {
        this.host.activity.removedCount++;
        PrivacySecurityCheckActivity.getRiskTasks(this.host.activity).remove(task);
        PrivacySecurityCheckActivity.updateRiskCount(this.host.activity);
        PrivacySecurityCheckActivity.updateRiskTitle(this.host.activity);
        // Going through the handler makes CheckResultHandler refresh the result on its own thread.
        Message msg = PrivacySecurityCheckActivity.getHandler(this.host.activity).obtainMessage();
        msg.what = 104;
        PrivacySecurityCheckActivity.getHandler(this.host.activity).sendMessage(msg);
    }
}
