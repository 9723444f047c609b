package com.alterel.lanmevo.core.base;

import android.os.Environment;

import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.update.FileUtils;
import com.alterel.lanmevo.core.residual.ResidualDbNames;
import com.alterel.prefs.AppPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the folders that the residual data names on this device's storage: a name (any case,
 * relative to the storage root) gives the folder's path as the storage spells it, or null.
 */
public class PathCache {

    public final Map<String, String> paths = new HashMap<String, String>();

    public synchronized boolean contains(String path) {
        return path != null && paths.containsKey(trim(path).toLowerCase());
    }

    public synchronized void clear() {
        paths.clear();
    }

    public String toAbsolutePath(String relativePath) {
        return new File(Environment.getExternalStorageDirectory(), relativePath).getPath();
    }

    public synchronized String toRelativePath(String name) {
        String key = trim(name).toLowerCase();
        if (paths.containsKey(key)) {
            return paths.get(key);
        }
        File dir = Environment.getExternalStorageDirectory();
        StringBuilder found = new StringBuilder();
        for (String part : trim(name).split("/")) {
            String[] names = dir.list();
            String match = null;
            for (int i = 0; names != null && i < names.length && match == null; i++) {
                if (names[i].equalsIgnoreCase(part)) {
                    match = names[i];
                }
            }
            if (match == null) {
                found = null;
                break;
            }
            dir = new File(dir, match);
            found.append(found.length() == 0 ? "" : "/").append(match);
        }
        String path = found == null ? null : found.toString();
        paths.put(key, path);
        return path;
    }

    /** The version of the residual data in place. */
    public String getVersion() {
        return AppPreferences.getInstance(MoSecurityApplication.getInstance().getApplicationContext())
                .getFvValue(FileUtils.getInstance().getPath(ResidualDbNames.HIGH_FREQ));
    }

    private static String trim(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
