/*
 * Click listener that passes a click to the activity's own onBackPressed, so the on-screen back
 * button behaves like the system back key as the activity handles it.
 */
package privacy.check.ui;

import android.view.View;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

/**
 * Listener for clicking on the back button.
 */
public class BackClickListener implements View.OnClickListener {
    public final PrivacySecurityCheckActivity activity;

    public BackClickListener(PrivacySecurityCheckActivity privacySecurityCheckAct) {
        this.activity = privacySecurityCheckAct;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
