package com.alterel.security.accessibilitysuper.dangerouspermissions.callback;

/**
 * What PermissionHelper tells the activity that asked for runtime permissions.
 */
public interface OnPermissionCallback {
    void onPermissionGranted(String[] permissionName);

    void onPermissionDeclined(String[] permissionName);

    void onPermissionPreGranted(String permissionsName);

    void onPermissionNeedExplanation(String permissionName);

    void onPermissionReallyDeclined(String permissionName);

    void onPermissionReallyDeclined(String[] permissionNames);

    void onNoPermissionNeeded();
}
