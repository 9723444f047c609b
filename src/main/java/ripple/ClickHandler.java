package ripple;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0, queued when an auto-hiding fade-out starts, delivers the click to the ripple's
 * click listener once the fade-out delay has passed.
 */
public class ClickHandler extends Handler {
    public final RippleView ripple;

    public ClickHandler(RippleView ripple, Looper looper) {
        super(looper);
        this.ripple = ripple;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && RippleView.getClickListener(ripple) != null) {
            RippleView.getClickListener(ripple).onClick(RippleView.getView(ripple));
        }
    }
}
