/*
 * Receives the BreachChecker result for the detail screen and updates its status view and list.
 * Each callback returns early once activity.active is false. A non-null model with a pwnModels
 * list is stored through setResult and rendered from buildItems; a null model, or an error other
 * than code 20001, shows the error view instead.
 */
package account.detect.flow;

import com.special.accountdetect.DetectDetailActivity;
import com.special.accountdetect.util.PwnParentModel;

import account.autodetect.DetectState;
import account.breach.BreachChecker;

public class DetectDetailCallback implements BreachChecker.ResultCallback {
    public final DetectDetailActivity activity;

    public DetectDetailCallback(DetectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PwnParentModel result) {
        if (!activity.active) {
            return;
        }
        activity.statusView.setStatus(3);
        if (result == null || result.pwnModels == null) {
            DetectDetailActivity.showError(activity);
        } else {
            DetectDetailActivity.setResult(activity, result);
            DetectDetailActivity.showItems(activity, DetectDetailActivity.buildItems(activity));
        }
        // Runs after every success that reaches this point, including a null result, so the
        // last-detect time moves even when the error view was shown.
        DetectState.getInstance().updateLastTime();
    }

    @Override
    public void onError(int code, Exception e) {
        if (!activity.active) {
            return;
        }
        // This code only sets status 2 and returns before showError.
        if (code == 20001) {
            activity.statusView.setStatus(2);
            return;
        }
        activity.statusView.setStatus(3);
        DetectDetailActivity.showError(activity);
    }
}
