package app.common.util;

import android.app.Activity;
import android.content.Context;

public class ActivityUtils {

    /** A context that is not an activity counts as alive; an activity until it finishes or is destroyed. */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
