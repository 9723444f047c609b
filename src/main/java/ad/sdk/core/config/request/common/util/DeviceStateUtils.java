package ad.sdk.core.config.request.common.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/** Whether the user is at the phone: screen on and not locked. */
public class DeviceStateUtils {
    public static boolean isActive(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean screenOn = power == null || power.isInteractive();
        boolean locked = keyguard != null && keyguard.isKeyguardLocked();
        return screenOn && !locked;
    }
}
