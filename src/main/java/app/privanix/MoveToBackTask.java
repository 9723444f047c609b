/*
 * Runnable that hands its stored activity to the static KeepTaskOnepxActivity.moveToBack when run,
 * so the call can be posted to a handler.
 */
package app.privanix;

import com.special.common.onePxForTask.KeepTaskOnepxActivity;

public class MoveToBackTask implements Runnable {
    public final KeepTaskOnepxActivity activity;

    public MoveToBackTask(KeepTaskOnepxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeepTaskOnepxActivity.moveToBack(activity);
    }
}
