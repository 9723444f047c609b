package com.alterel.util;

import android.content.SharedPreferences;

/** Writes a preferences edit to disk before returning. */
public class PrefsCommitter {
    public static boolean commit(SharedPreferences.Editor editor) {
        return editor.commit();
    }
}
