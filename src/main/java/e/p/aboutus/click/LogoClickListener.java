/*
 * Egg click callback for the about screen that forwards clicks to the activity's static logo
 * handler.
 */
package e.p.aboutus.click;

import android.view.View;

import com.special.setting.R;
import com.special.setting.aboutus.CnAboutActivity;

import e.p.egg.ClickTimer;

public class LogoClickListener implements ClickTimer.EggClickCallback {
    public final CnAboutActivity activity;

    public LogoClickListener(CnAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the view with id img_logo triggers the handler, and clicks from any other view are
        // ignored.
        if (id == R.id.img_logo)
            CnAboutActivity.onLogoClick(activity);
    }
}
