/*
 * Reports whether the lowercase Build brand contains the target brand name.
 */
package device;

import android.os.Build;

public class OppoUtils {
    public static boolean isOppo() {
        return Build.BRAND.toLowerCase().contains("oppo");
    }
}
