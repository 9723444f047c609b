package com.alterel.security.accessibilitysuper.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.alterel.security.accessibilitysuper.service.PermissionAccessibilityService;
import com.alterel.security.accessibilitysuper.util.rom.PhoneModelUtils;

public class MiuiAccessbilityUtil {
    /** True where the accessibility list is the page to open (every system but new MIUI). */
    public static boolean isJumpAccessbilitySecondaryPage() {
        return !PhoneModelUtils.isMiuiNew();
    }

    /** New MIUI opens the app's own service page inside its accessibility settings. */
    public static Intent getMiuiIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.putExtra(":settings:fragment_args_key",
                new ComponentName(context, PermissionAccessibilityService.class).flattenToString());
        return intent;
    }
}
