/*
 * Receives progress from each running clean task and treats progress 0 as done. A finished trace
 * task is queued on ResultHandler for its slide-out. Any other finished task goes straight to the
 * callback, with a list refresh 500 ms later.
 */
package app.privacy.result;

import android.os.Message;

import e.p.z.f.contract.ProgressCallback;
import e.p.z.f.contract.RiskLevel;
import e.p.z.f.contract.SecurityTask;

public class TaskResultListener implements ProgressCallback {
    public final ResultListAdapter owner;

    public TaskResultListener(ResultListAdapter resultListAdapter) {
        owner = resultListAdapter;
    }

    @Override
    public void onTaskProgress(SecurityTask securityTask, int progress) {
        if (progress == 0) {
            if (securityTask.getRiskLevel() == RiskLevel.PRIVACY_TRACES_LEAKAGE_RISK) {
                Message message = Message.obtain();
                message.obj = securityTask;
                message.what = owner.updateMsg;
                ResultListAdapter.getHandler(owner).sendMessage(message);
            } else {
                if (ResultListAdapter.getCallback(owner) != null) {
                    ResultListAdapter.getCallback(owner).onTaskFound(securityTask);
                }
                ResultListAdapter.getHandler(owner).sendEmptyMessageDelayed(owner.refreshMsg, 500);
            }
        }
        // Runs for every progress update, finished or not. It reports 2 for progress 0 and 3 for
        // any other value.
        ResultListAdapter.dispatchTaskResult(owner, securityTask, progress == 0 ? (byte) 2 : (byte) 3);
    }
}
