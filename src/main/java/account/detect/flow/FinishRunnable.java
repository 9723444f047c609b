package account.detect.flow;

import android.app.Instrumentation;
import android.view.KeyEvent;

import com.special.accountdetect.DetectMainActivity;

public class FinishRunnable implements Runnable {
    public final DetectMainActivity activity;

    public FinishRunnable(DetectMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // sendKeyDownUpSync throws on the main thread, so failures are only logged and finish
        // always runs.
        try {
            // 模拟按下返回键
            new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.finish();
        }
    }
}
