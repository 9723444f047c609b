/*
 * Runs on the given looper; a message whose what is 0 re-enables RippleController and then, if the
 * owner has a click listener, calls it with the owner's view. Other message codes are ignored.
 */
package app.ad.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ClickHandler extends Handler {
	public final RippleController owner;

	public ClickHandler(RippleController owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			RippleController.setEnabled(true);
			if (RippleController.getClickListener(owner) != null) {
				RippleController.getClickListener(owner).onClick(RippleController.getView(owner));
			}
		}
	}
}
