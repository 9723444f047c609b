/*
 * Timer tick that puts the context into a pooled Message and sends it to the toast's handler, so
 * the toast's work runs on that handler's thread. When the handler is null, the tick sends
 * nothing.
 */
package accessibility.facade.tasks;

import android.content.Context;
import android.os.Message;

import com.alterel.security.accessibilitysuper.accessibilityopen.CustomToast;

import java.util.TimerTask;

public class ToastTimerTask extends TimerTask {

    public final Context context;
    public final CustomToast toast;

    public ToastTimerTask(CustomToast toast,Context context) {
        this.toast = toast;
        this.context = context;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        msg.obj = context;
        if (toast.handler == null) {
            return;
        }
        toast.handler.sendMessage(msg);
    }
}
