/*
 * Decides once whether the device has a smart bar and caches the answer in static fields, so later
 * calls skip reflection.
 */
package device;

import android.os.Build;

import java.lang.reflect.Method;

public class MeizuUtils {
    public static boolean checked;
    public static boolean smartBarPresent;

    public static boolean hasSmartBar() {
        if (checked) {
            return smartBarPresent;
        }

        // Only an exact manufacturer match on API 14 or higher attempts the lookup; anything else
        // caches false.
        if (Build.MANUFACTURER.equals("Meizu") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // If reflection fails the catch falls back to the device name: mx2 counts as
                // present, the bare mx does not.
                Method hasSmartBarMethod = Class.forName("android.os.Build").getMethod("hasSmartBar");
                smartBarPresent = (Boolean) hasSmartBarMethod.invoke(null);
            } catch (Exception e) {
                // Fall back to the device name when the reflective lookup fails
                smartBarPresent = !Build.DEVICE.equals("mx") && Build.DEVICE.contains("mx");
            }
        } else {
            smartBarPresent = false;
        }

        checked = true;
        return smartBarPresent;
    }
}
