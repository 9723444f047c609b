/*
 * Finishes AnimStarter's reveal: when the risky-URL layout's move-up animation ends, the result
 * page's slow text is made visible, reaching the page through the starter's public owner field.
 */
package app.boost.scan;

import android.view.View;
import android.view.animation.Animation;

public class RevealEndListener implements Animation.AnimationListener {

    private final AnimStarter starter;

    public RevealEndListener(AnimStarter starter) {
        this.starter = starter;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        WiFiBoostResultPage.getSlowText(starter.owner).setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
