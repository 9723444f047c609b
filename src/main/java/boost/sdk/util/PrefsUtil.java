package boost.sdk.util;

import android.content.SharedPreferences;

/** Writes a preferences edit without waiting for the disk. */
public class PrefsUtil {
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
