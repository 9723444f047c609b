package com.alterel.security.accessibilitysuper.dangerouspermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alterel.security.accessibilitysuper.dangerouspermissions.callback.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions for an activity that is its own OnPermissionCallback, and sorts
 * the answer: all granted, declined, or declined for good ("don't ask again", only the settings
 * page can grant it then).
 */
public class PermissionHelper {
    public static final int REQUEST_PERMISSIONS = 1;

    private final Activity mActivity;
    private final OnPermissionCallback mCallback;
    private boolean mForceAccepting;

    private PermissionHelper(Activity activity) {
        mActivity = activity;
        mCallback = (OnPermissionCallback) activity;
    }

    public static PermissionHelper getInstance(Activity activity) {
        return new PermissionHelper(activity);
    }

    /** When set, a declined permission is asked again after its explanation. */
    public PermissionHelper setForceAccepting(boolean forceAccepting) {
        mForceAccepting = forceAccepting;
        return this;
    }

    public void request(String[] permissions) {
        String[] declined = declinedPermissions(mActivity, permissions);
        if (declined.length == 0) {
            mCallback.onNoPermissionNeeded();
            return;
        }
        if (permissions.length == 1 && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[0])) {
            mCallback.onPermissionNeedExplanation(permissions[0]);
            return;
        }
        ActivityCompat.requestPermissions(mActivity, declined, REQUEST_PERMISSIONS);
    }

    public void requestAfterExplanation(String[] permissions) {
        ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_PERMISSIONS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        List<String> declined = new ArrayList<>();
        List<String> reallyDeclined = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            declined.add(permissions[i]);
            if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissions[i])) {
                reallyDeclined.add(permissions[i]);
            }
        }
        if (declined.isEmpty()) {
            mCallback.onPermissionGranted(permissions);
        } else if (!reallyDeclined.isEmpty()) {
            mCallback.onPermissionReallyDeclined(reallyDeclined.toArray(new String[0]));
        } else if (mForceAccepting) {
            mCallback.onPermissionNeedExplanation(declined.get(0));
        } else {
            mCallback.onPermissionDeclined(declined.toArray(new String[0]));
        }
    }

    public static String[] declinedPermissions(Activity activity, String[] permissions) {
        List<String> declined = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                declined.add(permission);
            }
        }
        return declined.toArray(new String[0]);
    }
}
