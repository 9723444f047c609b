/*
 * Fades the safe-check layout in over one second, with the face drawable loaded into its
 * background image. The given listener receives the fade's events, so a caller can chain the next
 * step onto its end.
 */
package app.boost.scan;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.alterel.wifi.R;

import app.image.ImageLoaderHelper;

public class ShowFaceRunnable implements Runnable
{
    public final WiFiBoostScanFragment owner;
    public final Animation.AnimationListener listener;

    public ShowFaceRunnable(WiFiBoostScanFragment owner, Animation.AnimationListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(1000L);
        // The listener is attached before the animation starts, so its callbacks fire for this
        // run.
        aa.setAnimationListener(listener);
        // The layout is made visible before the bitmap is set and the fade begins.
        WiFiBoostScanFragment.getSafeCheckLayout(owner).setVisibility(View.VISIBLE);
        ((ImageView)WiFiBoostScanFragment.getSafeCheckLayout(owner).findViewById(R.id.safe_check_bg)).setImageBitmap(ImageLoaderHelper.loadBitmap("drawable://" + R.drawable.wifi_scan_optimizer_face, 4));
        WiFiBoostScanFragment.getSafeCheckLayout(owner).startAnimation(aa);
    }
}
