/*
 * Click handler for the action button: it records the current risk count as the fix count, then
 * starts the fix unless fixing is still pending in the adapter.
 */
package privacy.check.ui;

import android.view.View;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

public class ScanButtonClickListener implements View.OnClickListener {

    public final PrivacySecurityCheckActivity activity;

    public ScanButtonClickListener(PrivacySecurityCheckActivity privacySecurityCheckAct) {
        this.activity = privacySecurityCheckAct;
    }

    @Override
    public void onClick(View v) {
        // The fix count is set on every click, even when the click ends up doing nothing.
        PrivacySecurityCheckActivity.setFixCount(this.activity, PrivacySecurityCheckActivity.getRiskTasks(this.activity).size());

        // Do nothing while the adapter still has unfinished tasks.
        if (PrivacySecurityCheckActivity.getResultAdapter(this.activity) != null && PrivacySecurityCheckActivity.getFixCount(this.activity) > 0 && !PrivacySecurityCheckActivity.getResultAdapter(this.activity).isCompleted()) {
            return;
        }
        PrivacySecurityCheckActivity.startFix(this.activity);
    }
}
