/*
 * Handler that finishes the splash on its layout when it receives message 10001. Every other
 * message is ignored.
 */
package splash.view;

import android.os.Handler;
import android.os.Message;

import com.special.splash.view.SplashDefLayout;

public class SplashHandler extends Handler {
    public final SplashDefLayout layout;

    public SplashHandler(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10001:
               SplashDefLayout.finishSplash(layout);
                break;
            default:
                break;
        }
    }
}
