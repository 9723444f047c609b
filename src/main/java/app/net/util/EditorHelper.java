package app.net.util;

import android.content.SharedPreferences;

public class EditorHelper {

    /** Writes the edits in the background (apply), as commit would block the caller. */
    public static void applyEditor(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
