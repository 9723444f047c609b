package com.alterel.security.accessibilitysuper.util.rom;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class VivoHelper {
    /** Vivo keeps its own float window switch from Android 5 on. */
    public static boolean isVivoNeedApplyFloatWindowPermission() {
        return PhoneModelUtils.isVIVO() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }

    /** Reads the app's row of vivo's float window provider; 0 there means allowed. */
    public static boolean isAllowFloatWindow(Context context) {
        Uri uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        try (Cursor cursor = context.getContentResolver().query(uri, null, "pkgname = ?",
                new String[]{context.getPackageName()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("currentlmode")) == 0;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
