/*
 * Debounces typing in the main screen's search field through a Timer kept on the activity. Every
 * change cancels the pending timer; once the text is non-empty and input is not locked, a fresh
 * timer schedules a SearchDebounceTask 1000 ms later.
 */
package account.detect.flow;

import android.text.Editable;
import android.text.TextWatcher;

import com.special.accountdetect.DetectMainActivity;

import java.util.Timer;

public class SearchTextWatcher implements TextWatcher {
    public final DetectMainActivity activity;

    public SearchTextWatcher(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (DetectMainActivity.getTimer(activity) != null) {
            DetectMainActivity.getTimer(activity).cancel();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!DetectMainActivity.isInputLocked(activity) && s.length() > 0) {
            // A new Timer is made because a cancelled java.util.Timer cannot schedule further
            // tasks.
            DetectMainActivity.setTimer(activity, new Timer());
            DetectMainActivity.getTimer(activity).schedule(new SearchDebounceTask(this), 1000L);
        }
    }
}
