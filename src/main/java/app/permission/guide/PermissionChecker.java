package app.permission.guide;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * Runtime permission checks, and the callback that is told the outcome of a permission request,
 * one PermissionEntity per permission name. The speed-test portal's callbacks also name it
 * PermissionUtils.
 */
public final class PermissionChecker {

    /** Told the outcome of a permission request, keyed by permission name. */
    public interface PermissionCallback {
        void onPermissionResult(Map<String, PermissionEntity> result);
    }

    /** Whether the app holds the given runtime permission. */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
