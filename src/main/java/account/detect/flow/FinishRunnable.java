package account.detect.flow;

import android.app.Instrumentation;

import com.special.accountdetect.DetectMainActivity;

public class FinishRunnable implements Runnable {
    public final DetectMainActivity activity;

    public FinishRunnable(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Key code 4 is KEYCODE_BACK. sendKeyDownUpSync throws on the main thread, so failures are
        // only logged and finish always runs.
        try {
            // 模拟按下返回键
            new Instrumentation().sendKeyDownUpSync(4);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.finish();
        }
    }
}
