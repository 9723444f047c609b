/*
 * Receives each color step from a ColorAnimator and forwards it to the activity's handler as
 * message 102, with the color in arg1, so the header and status bar are recolored by
 * CheckResultHandler.
 */
package privacy.check.ui;

import android.os.Message;

import app.ui.animation.ColorAnimator;

import com.special.privacysecurity.activity.PrivacySecurityCheckActivity;

/**
 * Listener forwarding background color changes to the activity's handler.
 */
public class ColorChangeListener implements ColorAnimator.ColorListener {

    public final PrivacySecurityCheckActivity activity;

    public ColorChangeListener(PrivacySecurityCheckActivity privacySecurityCheckAct) {
        this.activity = privacySecurityCheckAct;
    }

    @Override
    public void onColorChanged(int bgColor) {
        // Colors are no longer sent once the activity is finishing.
        if (!activity.isFinishing()) {

            Message msg = PrivacySecurityCheckActivity.getHandler(activity).obtainMessage();
            msg.what = 102;
            msg.arg1 = bgColor;
            PrivacySecurityCheckActivity.getHandler(activity).sendMessage(msg);
        }
    }
}
