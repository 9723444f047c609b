/*
 * After an email is accepted, starts a BreachChecker lookup for it and routes the outcome to a
 * PwnCheckListener, which reaches this listener's activity to update the main screen.
 */
package account.detect.flow;

import com.special.accountdetect.DetectMainActivity;

import account.breach.BreachChecker;

public class EmailCheckListener implements DetectMainActivity.EmailSubmitCallback {
    public final DetectMainActivity activity;

    public EmailCheckListener(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmailSubmitted(String email) {
        BreachChecker checker = new BreachChecker();
        checker.checkAccount(activity, email, true, true,
                new PwnCheckListener(this));
    }
}
