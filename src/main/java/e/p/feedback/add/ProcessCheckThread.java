/*
 * Checks on its own thread whether the worker process runs and float windows are allowed; if
 * either check fails, it leaves a status line and a flag on the fragment.
 */
package e.p.feedback.add;

import com.special.base.application.BaseApplication;

import app.screen.DeviceStateHelper;
import app.screen.ProcessUtil;
import app.storage.StorageUtils;

/**
 * 反馈界面、关键进程检查线程
 */
public class ProcessCheckThread extends Thread {

    public final FeedbackFragment fragment;

    public ProcessCheckThread(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 关键进程是否存活
        boolean isKeyProcessAlive = ProcessUtil.isProcessRunning(BaseApplication.getContext(), StorageUtils.getPackageName2() + ":worker");

        boolean isFloatWindowEnabled = DeviceStateHelper.isFloatWindowEnabled(BaseApplication.getContext(), null);

        // Fixed at true, so only the two real checks can trigger the status line.
        boolean isAccessibilityEnable = true;

        // 任一检查未通过时，记录状态信息
        if (!(isKeyProcessAlive && isFloatWindowEnabled && isAccessibilityEnable)) {
            // isSerivice prints isAccessibilityEnable; with the worker down and float windows
            // allowed, the text is a tab then "isProcess=false isSerivice=true
            // floatWindowEnable=true".
            fragment.pendingExtraText = String.format("\tisProcess=%s isSerivice=%s floatWindowEnable=%s", isKeyProcessAlive,
                    isAccessibilityEnable, isFloatWindowEnabled);
            // Set after the text, so the flag never goes up before the text is in place.
            fragment.pendingExtra = true ;
        }
    }

}
