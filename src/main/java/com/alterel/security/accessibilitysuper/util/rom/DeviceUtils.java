package com.alterel.security.accessibilitysuper.util.rom;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemProperties;

import com.alterel.security.accessibilitysuper.common.ApplicationContextInstance;

public class DeviceUtils {
    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.BRAND) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** ColorOS 3 and later ("V3.0", "V5.2", ...). */
    public static boolean isAboveColoerOSV3() {
        String version = SystemProperties.get("ro.build.version.opporom", "");
        if (!isOppo() || version.length() < 2 || Character.toUpperCase(version.charAt(0)) != 'V') {
            return false;
        }
        return Character.isDigit(version.charAt(1)) && version.charAt(1) >= '3';
    }

    public static boolean isEMUI41() {
        return SystemProperties.get("ro.build.version.emui", "").startsWith("EmotionUI_4.1");
    }

    public static String getAppName() {
        Context context = ApplicationContextInstance.getInstance().getContext();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static Bitmap getAppIcon() {
        Context context = ApplicationContextInstance.getInstance().getContext();
        Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        int w = Math.max(1, icon.getIntrinsicWidth()), h = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, w, h);
        icon.draw(canvas);
        return bitmap;
    }
}
