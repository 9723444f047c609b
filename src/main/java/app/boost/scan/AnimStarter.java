/*
 * Runnable that slides the result page's risky-URL layout up from the bottom: it loads the move-up
 * animation, attaches a RevealEndListener so the slow text appears when the slide ends, then makes
 * the layout visible and starts the animation on it.
 */
package app.boost.scan;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alterel.wifi.R;

public class AnimStarter implements Runnable {

   public final WiFiBoostResultPage owner;

   public AnimStarter(WiFiBoostResultPage owner){
      this.owner = owner;
   }

   public void run() {
      Animation animation = AnimationUtils.loadAnimation(WiFiBoostResultPage.getActivity(this.owner), R.anim.wifi_scan_intl_move_up_from_bottom);
      animation.setAnimationListener(new RevealEndListener(this));
      // The layout is made visible before the animation starts so the slide plays on a shown view.
      WiFiBoostResultPage.getRiskyUrlLayout(this.owner).setVisibility(View.VISIBLE);
      WiFiBoostResultPage.getRiskyUrlLayout(this.owner).startAnimation(animation);
   }
}
