/*
 * Runnable that shows message as a short Toast through the application context. The StringBuilder
 * is read only when run executes, so text appended before then is shown.
 */
package ad.main.logic;

import android.widget.Toast;

import com.special.base.application.BaseApplication;

/**
 * toast task
 */
public class ToastTask implements Runnable {

    public final AdMainLogic mainLogic;
    public final StringBuilder message;

    public ToastTask(AdMainLogic mainLogic, StringBuilder message) {
        this.mainLogic = mainLogic;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(BaseApplication.getContext(), message.toString(), Toast.LENGTH_SHORT).show();
    }
}
