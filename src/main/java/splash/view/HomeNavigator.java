/*
 * Runnable that opens the home activity through ARouter. It passes the splash activity's
 * mHomePageType extra as tab_type, defaulting to 1, and does nothing once that activity is
 * finishing.
 */
package splash.view;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.splash.view.SplashDefLayout;

public class HomeNavigator implements Runnable {
    public final SplashDefLayout layout;

    public HomeNavigator(SplashDefLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (((Activity) layout.getContext()).isFinishing()) {
            return;
        }
        ARouter.getInstance().build("/home/HomeActivity").withInt("tab_type", ((Activity) layout.getContext()).getIntent().getIntExtra("mHomePageType", 1)).navigation();
    }
}
