package app.ads.sdk.loader.core.env.device;

import android.content.Context;
import android.os.Build;

/** Device checks of the ad code. */
public final class AdUtils {
    public static boolean isXiaomiDevice(Context context) {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
