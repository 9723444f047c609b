/*
 * Click listener that routes to the splash web view path through ARouter with an int extra launch
 * of 6, whichever view was clicked.
 */
package e.p.aboutus.click;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.setting.aboutus.CnAboutActivity;

public class SplashWebClickListener implements View.OnClickListener {
    public final CnAboutActivity activity;

    public SplashWebClickListener(CnAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/splash/SplashWebViewActivity").withInt("launch", 6).navigation();
    }
}
