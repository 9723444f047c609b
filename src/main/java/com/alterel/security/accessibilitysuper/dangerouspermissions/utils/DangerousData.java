package com.alterel.security.accessibilitysuper.dangerouspermissions.utils;

import com.alterel.security.accessibilitysuper.client.AccessibilityClient;

/**
 * The callback of the runtime permission request DangerousPermissionOpenActivity is serving.
 */
public class DangerousData {
    private static AccessibilityClient.IResultCallback sCallback;

    public static AccessibilityClient.IResultCallback getCallback() {
        return sCallback;
    }

    public static void setCallback(AccessibilityClient.IResultCallback callback) {
        sCallback = callback;
    }
}
