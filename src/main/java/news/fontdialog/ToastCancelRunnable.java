/*
 * Cancels the given toast when run, doing nothing for null. ToastUtil schedules it to end its
 * toasts early.
 */
package news.fontdialog;

import android.widget.Toast;

public final class ToastCancelRunnable implements Runnable {
    public final Toast toast;
    public ToastCancelRunnable(Toast toast) {
        this.toast = toast;
    }
    @Override
    public void run() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
