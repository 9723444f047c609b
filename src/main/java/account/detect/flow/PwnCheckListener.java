/*
 * Receives the BreachChecker result for a lookup begun by EmailCheckListener and refreshes the
 * main screen's history. Both paths hide the loading view first. Success records a detect in
 * DetectState whatever the result holds; an error only updates the last-detect time, and skips
 * that and the refresh when the activity is no longer running.
 */
package account.detect.flow;

import com.special.accountdetect.DetectMainActivity;
import com.special.accountdetect.util.PwnModel;
import com.special.accountdetect.util.PwnParentModel;

import java.util.List;

import account.autodetect.DetectState;
import account.breach.BreachChecker;

public class PwnCheckListener implements BreachChecker.ResultCallback {
    public final EmailCheckListener emailListener;

    public PwnCheckListener(EmailCheckListener listener) {
        this.emailListener = listener;
    }

    @Override
    public void onSuccess(PwnParentModel result) {
        DetectMainActivity.hideLoading(emailListener.activity);
        if (result != null) {
            List<PwnModel> models = result.pwnModels;
        }
        DetectState.getInstance().recordDetect();
        DetectMainActivity.refreshHistory(emailListener.activity);
    }

    @Override
    public void onError(int code, Exception e) {
        DetectMainActivity.hideLoading(emailListener.activity);
        if (!DetectMainActivity.isRunning(emailListener.activity)) {
            return;
        }
        DetectState.getInstance().updateLastTime();
        DetectMainActivity.refreshHistory(emailListener.activity);
    }
}
