package com.alterel.keniu.security.update;

import android.content.Context;

import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.prefs.AppPreferences;

import java.io.File;

/**
 * Paths of the data files.
 */
public class PathUtils {

    /** The name of the APK scan's filter data (a section of version.ini). */
    public static final String FILTER_DB = "apkfilter";

    /** The path with one trailing separator; null stays null. */
    public static String normalizePath(String path) {
        if (path == null) {
            return null;
        }
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /**
     * The version of the data at a path, as recorded when it was copied in or updated; type 2
     * data keeps no record, so it reads as none.
     */
    public static String readVersion(int type, String path) {
        if (type == 2) {
            return null;
        }
        return AppPreferences.getInstance(MoSecurityApplication.getInstance().getApplicationContext()).getFvValue(path);
    }

    public static File getDatabaseDir(Context context) {
        return context.getDatabasePath("data").getParentFile();
    }

    public static String getFilterDbPath() {
        return FileUtils.getInstance().getPath(FILTER_DB);
    }
}
