/*
 * Shows and hides a loading animation on an ImageView, and tests whether a class name can be
 * loaded.
 */
package app.device;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.alterel.wifi.R;

public class ViewAnimHelper {

	/**
	 * show intl load animation
	 * 
	 * @param ctx
	 * @param view
	 */
	public static void showLoadingAnimation(Context ctx, ImageView view) {
		// The animation is loaded even when the view is null, and the linear interpolator replaces
		// any interpolator the resource sets, so it runs at constant speed.
		Animation loadingAnimation = AnimationUtils.loadAnimation(ctx,
				R.anim.wifi_scan_help_intl_load_animation);

		LinearInterpolator lir = new LinearInterpolator();
		loadingAnimation.setInterpolator(lir);

		if (null != view) {
			view.setVisibility(View.VISIBLE);
			view.startAnimation(loadingAnimation);
		}
	}

	/**
	 * hide intl load animation
	 * 
	 * @param view
	 */
	public static void hideLoadingAnimation(ImageView view) {
		if (null != view) {
			// The animation is cleared before the view is hidden so it does not keep running.
			view.clearAnimation();
			view.setVisibility(View.GONE);
		}
	}
	
	public static boolean isClassMissing(String fullClassName) {  
	    try {  
	        // Class.forName also initializes the class; only ClassNotFoundException is caught, so
	        // linkage errors propagate.
	        Class<?> clz = Class.forName(fullClassName);  
	        Log.i("CheckClassNoDefError", "class=" + clz.toString() + " result=false");  
	        return false;  
	      } catch (ClassNotFoundException e) {  
	        Log.i("CheckClassNoDefError", "class=" + fullClassName + " result=true");  
	        return true;  
	      }  
	}  
}
