package app.core.env.detect;

import android.app.Application;
import android.os.Build;

import com.special.base.application.BaseApplication;

import app.screen.ProcessUtil;

/**
 * Which of the app's processes this is: the main (UI) process, named after the package, or the
 * background worker process (package + ":worker").
 */
public class DetectGate {

    private static String processName() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName()
                : ProcessUtil.getCurrentProcessName(BaseApplication.getContext());
    }

    public static boolean isForegroundProcess() {
        return BaseApplication.getContext().getPackageName().equals(processName());
    }

    public static boolean isBackgroundProcess() {
        return (BaseApplication.getContext().getPackageName() + ":worker").equals(processName());
    }
}
