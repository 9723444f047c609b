package com.alterel.security.accessibilitysuper.util;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.alterel.security.accessibilitysuper.common.ApplicationContextInstance;
import com.alterel.security.accessibilitysuper.service.PermissionAccessibilityService;

import java.io.File;

public class AccessibilityUtil {
    /** Folder of the downloaded rule files. */
    public static String getSdkFilePath() {
        Context context = ApplicationContextInstance.getInstance().getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "accessibility_super");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Whether the app's own accessibility service is switched on in the system settings. */
    public static boolean isAccessibilitySettingsOn(Context context) {
        if (context == null) {
            return false;
        }
        if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
            return false;
        }
        String services = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(services)) {
            return false;
        }
        ComponentName own = new ComponentName(context, PermissionAccessibilityService.class);
        for (String service : services.split(":")) {
            ComponentName name = ComponentName.unflattenFromString(service);
            if (own.equals(name)) {
                return true;
            }
        }
        return false;
    }
}
