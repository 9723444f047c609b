/*
 * Handles an accepted email from the main screen: saves it as the last query, clears the
 * activity's pending-search flag, then opens the detail screen with the activity's from value and
 * a final argument of 1, where history rows pass 2.
 */
package account.detect.flow;

import com.special.accountdetect.DetectDetailActivity;
import com.special.accountdetect.DetectMainActivity;

import account.breach.AccountUtil;

public class EmailSubmitHandler implements DetectMainActivity.EmailSubmitCallback {
    public final DetectMainActivity activity;

    public EmailSubmitHandler(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmailSubmitted(String email) {
        AccountUtil.saveLastQuery(email);
        DetectMainActivity.setPendingSearch(activity, false);
        DetectDetailActivity.start(
                activity,
                email,
                DetectMainActivity.getFrom(activity),
                1
        );
    }
}
