/*
 * Reports true only for a context that is an Activity in the finishing state. Null and
 * non-Activity contexts give false.
 */
package app.util.metrics;

import android.app.Activity;
import android.content.Context;

public class ActivityChecker {
	/**
	 * Check activity state.
	 */
	public static boolean isActivityFinishing(Context context) {
		if (context != null && context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity != null && activity.isFinishing()) {
				return true;
			}
		}
		return false;
	}
}
