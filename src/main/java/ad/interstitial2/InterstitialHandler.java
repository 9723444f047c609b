/*
 * Handler on a caller-supplied Looper, bound to one InterstitialActivity; message codes other than
 * 1 are ignored. InterstitialActionListener removes pending message 1 after a click when the
 * device is inactive or the activity is paused.
 */
package ad.interstitial2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.special.commerce.InterstitialActivity;

public class InterstitialHandler extends Handler {
    public final InterstitialActivity activity;

    public InterstitialHandler(InterstitialActivity interstitialActivity, Looper looper) {
        super(looper);
        this.activity = interstitialActivity;
    }

    // Message 1 hands control back to the activity's close handling.
    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            InterstitialActivity.handleCloseMessage(this.activity);
        }
    }
}
