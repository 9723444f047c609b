package com.alterel.security.accessibilitysuper.client;

import android.accessibilityservice.AccessibilityService;

/**
 * Hands the app's accessibility service, while the system has it connected, to the fix code.
 */
public class AccessibilityBridge {
    private static final AccessibilityBridge sInstance = new AccessibilityBridge();
    private volatile AccessibilityService mService;

    public static AccessibilityBridge getInstance() {
        return sInstance;
    }

    public AccessibilityService getService() {
        return mService;
    }

    public void setService(AccessibilityService service) {
        mService = service;
    }
}
