/*
 * Starts the slide-out of one cleaned trace row. It runs a 500 ms horizontal translation from 0 to
 * twice the screen width, keeps the row at its end position, and lets the end listener continue
 * the queue. ResultHandler posts it to the row view's queue.
 */
package app.privacy.result;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.special.base.application.BaseApplication;

import e.p.z.f.contract.SecurityTask;
import app.screen.RomUtil;

public class SlideRunnable implements Runnable {
    public final ResultHandler owner;
    public final SecurityTask task;

    public SlideRunnable(ResultHandler resultHandler, SecurityTask securityTask) {
        owner = resultHandler;
        task = securityTask;
    }

    @Override
    public void run() {
        // On a 1080-pixel-wide screen the row moves 2160 pixels to the right over the 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, RomUtil.getScreenWidth(BaseApplication.getContext()) * 2, TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f);
        translateAnimation.setDuration(500);
        translateAnimation.setFillEnabled(true);
        // Fill-after keeps the row at its shifted position until the rebuild in SlideAnimListener
        // redraws the list.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new SlideAnimListener(this));
        ((View) ResultListAdapter.getTaskViews(owner.owner).get(task)).startAnimation(translateAnimation);
    }
}
