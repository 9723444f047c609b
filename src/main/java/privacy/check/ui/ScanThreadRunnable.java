/*
 * Runnable that starts the activity's scan on a fresh thread through ScanStartRunnable, returning
 * at once.
 */
package privacy.check.ui;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

public class ScanThreadRunnable implements Runnable {

    public final PrivacySecurityCheckActivity activity;

    public ScanThreadRunnable(PrivacySecurityCheckActivity privacySecurityCheckAct) {
        this.activity = privacySecurityCheckAct;
    }

    @Override
    public void run() {
        // Each run starts another unnamed thread, and no reference to it is kept.
        new Thread(new ScanStartRunnable(this)).start();
    }
}
