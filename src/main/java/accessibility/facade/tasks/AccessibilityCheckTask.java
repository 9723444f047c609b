/*
 * Repeatedly checks whether the accessibility setting is on for the facade activity. On success it
 * calls freeTimeTask and relaunches the facade activity in a fresh task with an "action" extra. It
 * then reports true once to the static state listener and clears it. Every run also raises the
 * activity's timeout counter and calls freeTimeTask once the counter passes TIMEOUT_MAX_INTERVAL,
 * so polling ends either on success or after enough runs.
 */
package accessibility.facade.tasks;

import android.content.Intent;
import android.os.Looper;

import com.alterel.security.accessibilitysuper.accessibilityopen.AccessibilityFacadeActivity;
import com.alterel.security.accessibilitysuper.util.AccessibilityUtil;
import com.alterel.security.accessibilitysuper.util.LogUtils;

public class AccessibilityCheckTask implements Runnable {
    public final AccessibilityFacadeActivity activity;

    public AccessibilityCheckTask(AccessibilityFacadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //定时检查    开启 无障碍设置界面 进行返回数据
        long currentState = System.currentTimeMillis();
        LogUtils.d(AccessibilityFacadeActivity.TAG, "== isAccessibilitySettingsOn checking ");
        LogUtils.d("PermissionTest", "permission test AccessibilityFacadeActivity isAccessibilitySettingsOn checking"+currentState);

        if (AccessibilityUtil.isAccessibilitySettingsOn(activity.mActivity)) {
            LogUtils.d("PermissionTest", "permission test AccessibilityFacadeActivity isAccessibilitySettingsOn checking is ok");
            LogUtils.d(AccessibilityFacadeActivity.TAG, "== isAccessibilitySettingsOn checking  It is ok....");
            // The same call closes the timeout branch below, so both ways out of polling go
            // through freeTimeTask.
            activity.freeTimeTask();

            // Looper.prepare throws if the thread already has a looper, so this task must run on a
            // thread that has none, not on the main thread.
            Looper.prepare();
            try {
                LogUtils.d("PermissionTest", "permission test AccessibilityFacadeActivity isAccessibilitySettingsOn checking is ok goto");
                LogUtils.d(AccessibilityFacadeActivity.TAG, "== isAccessibilitySettingsOn checking  It is ok then goto ");

                Intent intent = new Intent();
                intent.putExtra("action", "action_finis_self");
                // NEW_TASK with CLEAR_TASK discards the activities already in the target task,
                // leaving the relaunched facade activity alone in it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(activity.mActivity,AccessibilityFacadeActivity.class);
                activity.mActivity.startActivity(intent);

                LogUtils.d("PermissionTest", "permission test AccessibilityFacadeActivity isAccessibilitySettingsOn checking is ok goto ----");
            }catch (Exception e){
                LogUtils.d("PermissionTest", "permission test AccessibilityFacadeActivity isAccessibilitySettingsOn checking is ok goto fail");
                e.printStackTrace();
            }
            // The listener is static and is nulled after it is called, so the first success that
            // reaches here consumes it and later successes report nothing.
            if(activity.shouldCallBack){
                if(AccessibilityFacadeActivity.checkAccessibilityStateListener != null){
                    AccessibilityFacadeActivity.checkAccessibilityStateListener.onAccessibilityOpenState(true);
                    AccessibilityFacadeActivity.checkAccessibilityStateListener = null;
                }
            }
            // loop() blocks until this looper quits, so the timeout count below runs only after
            // that. Quitting safely first lets it deliver what is already queued and then return.
            Looper.myLooper().quitSafely();
            Looper.loop();
        }

        // This runs after the success path as well. For example, with a limit of 10 and a counter
        // starting at zero, the eleventh run calls freeTimeTask.
        activity.mTimeoutCounter++;
        if(activity.mTimeoutCounter > activity.TIMEOUT_MAX_INTERVAL){
            LogUtils.d(AccessibilityFacadeActivity.TAG,"== isAccessibilitySettingsOn checking  It is time out now");
            LogUtils.d("PermissionTest", "permission test AccessibilityFacadeActivity isAccessibilitySettingsOn checking It is time out now");
            activity.freeTimeTask();
        }

        long currentStateEnd = System.currentTimeMillis();
        LogUtils.d("PermissionTest", "permission test AccessibilityFacadeActivity isAccessibilitySettingsOn checking end "+currentStateEnd+" and run time ----"+(currentStateEnd-currentState));
    }
}
