/*
 * Runnable that calls helper.startGuideAnim(), so the guide animation can be started by posting
 * it, with or without a delay.
 */
package app.permission.onekey;

import com.alterel.security.accessibilitysuper.ui.FloatGuideTipsAnimHelper;

public class StartGuideAnimRunnable implements Runnable {

    public final FloatGuideTipsAnimHelper helper;

    public StartGuideAnimRunnable(FloatGuideTipsAnimHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.startGuideAnim();
    }
}
