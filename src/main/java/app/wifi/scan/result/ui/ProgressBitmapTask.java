/*
 * Runnable that fades the speed testing layout in over one second and reports to the supplied
 * listener. It then loads the speedometer face bitmap, scaled to the page's dash size, as the dial
 * background.
 */
package app.wifi.scan.result.ui;

import android.graphics.Bitmap;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alterel.wifi.R;

public class ProgressBitmapTask implements Runnable {
   public final SpeedTestPage owner;
   public final Animation.AnimationListener listener;

   public ProgressBitmapTask(SpeedTestPage owner, Animation.AnimationListener listener) {
      this.owner = owner;
      this.listener = listener;
   }

   @Override
   public void run() {
      AlphaAnimation showUpAnimation = new AlphaAnimation(0.0F, 1.0F);
      showUpAnimation.setDuration(1000L);
      showUpAnimation.setAnimationListener(this.listener);
      this.owner.speedTestingLayout.startAnimation(showUpAnimation);

      Bitmap bitmap = this.owner.loadScaledBitmap(R.drawable.wifi_speedo_preload_face, this.owner.dashSize);
      // If loading returns null, the previous background image stays.
      if (bitmap != null) {
         this.owner.dashBg.setImageBitmap(bitmap);
      }

   }
}
