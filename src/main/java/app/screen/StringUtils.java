package app.screen;

import android.content.Context;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static String getString(Context context, int resId) {
        return context == null ? "" : context.getString(resId);
    }
}
