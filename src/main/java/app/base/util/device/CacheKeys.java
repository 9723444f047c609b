package app.base.util.device;

import android.content.Context;

/**
 * The device's display values that layout code logs and scales by.
 */
public class CacheKeys {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
