/*
 * Result-view finish callback that carries a message string fixed at construction and, on finish,
 * asks the activity to show its result page with that text.
 */
package privacy.check.ui;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;
import com.special.widgets.view.result.NewRpResultView;

/**
 * Shows the result page with the given text when the result view finishes.
 */
public class ResultFinishListener implements NewRpResultView.OnResultFinishListener {
    public final PrivacySecurityCheckActivity activity;
    public final String message;

    public ResultFinishListener(PrivacySecurityCheckActivity privacySecurityCheckAct, String newContentText) {
        this.activity = privacySecurityCheckAct;
        this.message = newContentText;
    }

    @Override
    public void onFinish() {
        PrivacySecurityCheckActivity.showResultPage(activity, message);
    }
}
