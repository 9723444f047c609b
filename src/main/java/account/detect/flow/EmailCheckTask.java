/*
 * Validates a typed query off the main thread, then on the main thread either shows an input tip
 * or hands the email to the submit callback. doInBackground stores on the activity whether the
 * query is a valid account; onPostExecute ends the checking and loading state before deciding.
 */
package account.detect.flow;

import android.os.AsyncTask;

import com.special.accountdetect.DetectMainActivity;
import com.special.accountdetect.R;

import app.screen.ToastHelper;
import account.breach.AccountUtil;

public class EmailCheckTask extends AsyncTask<String, Void, Boolean> {
    public final DetectMainActivity activity;
    public final DetectMainActivity.EmailSubmitCallback callback;
    public final String email;

    public EmailCheckTask(DetectMainActivity activity,
                   DetectMainActivity.EmailSubmitCallback callback, String email) {
        this.activity = activity;
        this.callback = callback;
        this.email = email;
    }

    @Override
    public Boolean doInBackground(String... params) {
        // The checked query is execute's first argument, while the callback later receives the
        // constructor's email field.
        String query = params[0];
        DetectMainActivity.setAccountValid(activity, AccountUtil.isValidAccount(query));
        // A phone number passes here even though the stored account-valid flag stays false.
        return DetectMainActivity.isAccountValid(activity) ||
                AccountUtil.isPhoneNumber(query);
    }

    @Override
    public void onPostExecute(Boolean valid) {
        DetectMainActivity.onCheckFinished(activity);
        DetectMainActivity.hideLoading(activity);
        if (!valid) {
            ToastHelper.show(activity,
                    activity.getString(R.string.detect_main_input_email_tip));
        } else if (callback != null) {
            callback.onEmailSubmitted(email);
        }
    }
}
