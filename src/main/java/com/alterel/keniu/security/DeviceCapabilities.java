package com.alterel.keniu.security;

import android.app.ActivityManager;
import android.content.Context;

/** What the device can afford. */
public class DeviceCapabilities {

    /**
     * On a low-RAM device the installed packages are not kept in memory: each call asks the
     * package manager.
     */
    public static boolean shouldSkipPackageCache() {
        ActivityManager am = (ActivityManager) MoSecurityApplication.getInstance().getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}
