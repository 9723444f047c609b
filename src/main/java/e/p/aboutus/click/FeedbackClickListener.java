/*
 * Egg click callback that opens the egg dialog on the about screen. It ignores the clicked view,
 * so every view it is attached to shows the same dialog.
 */
package e.p.aboutus.click;

import android.view.View;

import com.special.setting.aboutus.CnAboutActivity;

import e.p.egg.ClickTimer;
import e.p.egg.EggDialogs;

public class FeedbackClickListener implements ClickTimer.EggClickCallback {
    public final CnAboutActivity activity;

    public FeedbackClickListener(CnAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EggDialogs.showEggDialog(activity);
    }
}
