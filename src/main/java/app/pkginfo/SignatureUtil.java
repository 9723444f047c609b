/*
 * Tests whether a package's first signature equals the first signature of the android system
 * package; missing arguments, missing signatures or any exception all yield false.
 */
package app.pkginfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SignatureUtil {

    public static boolean isPlatformSigned(Context context, PackageInfo info) {
        if (context == null) {
            return false;
        }
        boolean ret = false;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo sysInfo = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
            if (null != info && null != info.signatures && null != sysInfo.signatures) {
                // Only element 0 of each array is compared; an empty array throws inside the try
                // and leaves the result false.
                if (null != sysInfo.signatures[0] && sysInfo.signatures[0].equals(info.signatures[0])) {
                    ret = true;
                } else {
                    ret = false;
                }
            }
        } catch (Exception e) {
        }
        return ret;
    }
}
