/*
 * Delegates permission handling: checking one permission for a context, requesting several from an
 * activity with a LayoutListener, and receiving the activity's grant results with their request
 * code.
 */
package app.request.callback;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public interface PermissionCallback {

    boolean hasPermission(@NonNull Context context, @NonNull String permission);

    void requestPermissions(@NonNull Activity activity, @NonNull String[] permissionArray, LayoutListener listener);

    void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissionArray, @NonNull int[] grantResults);

}
