/*
 * Runs when the main thread's message queue goes idle and, if the home activity is still alive,
 * starts a background thread running ViewHolderFillTask to prefill the list's view holders.
 */
package app.recovery.ui;

import android.os.MessageQueue;

import com.special.picturerecovery.PictureRecoveryHomeActivity;

public class IdleViewHolderLoader implements MessageQueue.IdleHandler {

    public final PictureRecoveryHomeActivity activity;

    // 构造函数：传入外部类实例
    public IdleViewHolderLoader(PictureRecoveryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean queueIdle() {
        // Returning false removes this handler from the queue, so it fires at most once, whether
        // or not the activity is alive.
        if (!PictureRecoveryHomeActivity.isAlive(activity)) return false;
        AppLog.debug("recovery --", "开始添加viewholder");
        // 实例化 Task 并启动线程
        new Thread(new ViewHolderFillTask(this)).start();
        return false;
    }
}
