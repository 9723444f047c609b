package com.special.wifi.antivirus.common;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.special.wifi.lib.antivirus.scan.network.ui.ActionRouterActivity;

/**
 * Puts a Wi-Fi shortcut on the home screen. The shortcut opens ActionRouterActivity with its
 * action type, which routes to the screen of that type.
 */
public class SafeShortCutHelper {
    public static boolean createShortcut(Context context, String title, int iconRes, int type, String successToast) {
        Intent intent = new Intent(context, ActionRouterActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(ActionRouterActivity.EXTRA_TYPE, type);
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, "wifi_shortcut_" + type)
                .setShortLabel(title)
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(intent)
                .build();
        boolean created = ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        if (created) {
            Toast.makeText(context, successToast, Toast.LENGTH_SHORT).show();
        }
        return created;
    }
}
