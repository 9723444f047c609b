package com.alterel.keniu.security.update;

import android.content.Context;
import android.content.res.AssetManager;

import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.util.ErrorLog;

import app.util.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the data files live, the rules that place them (one per section of version.ini), and the
 * file work that copies them in.
 */
public class FileUtils {

    private static final FileUtils INSTANCE = new FileUtils();

    public final Map<String, FileRule> rules = new HashMap<String, FileRule>();

    public static FileUtils getInstance() {
        return INSTANCE;
    }

    public void setRule(String name, FileRule rule) {
        synchronized (rules) {
            rules.put(name, rule);
        }
    }

    public FileRule getRule(String name) {
        synchronized (rules) {
            return rules.get(name);
        }
    }

    /**
     * A data file's path: under the data folder for a file that a rule places, else in the app's
     * files folder.
     */
    public String getPath(String name) {
        Context context = MoSecurityApplication.getInstance().getApplicationContext();
        FileRule rule = getRule(name);
        if (rule != null) {
            return PathUtils.normalizePath(context.getApplicationInfo().dataDir) + rule.root + rule.path;
        }
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }

    public String getCurrentVersion() {
        return String.valueOf(AppUtil.getVersionCode(MoSecurityApplication.getInstance().getApplicationContext()));
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /** Deletes a folder's contents, keeping the folder. */
    public static void deleteDirContents(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteDirContents(f.getPath());
            }
            f.delete();
        }
    }

    public static void deleteDir(String path) {
        deleteDirContents(path);
        new File(path).delete();
    }

    /**
     * Copies an asset (a file, or a folder with what it holds) to dest; false when it cannot.
     */
    public static boolean copyResource(String assetPath, String dest) {
        if (assetPath == null || dest == null) {
            return false;
        }
        AssetManager assets = MoSecurityApplication.getInstance().getAssets();
        try {
            String[] children = assets.list(assetPath);
            if (children != null && children.length > 0) {
                for (String child : children) {
                    if (!copyResource(assetPath + "/" + child, PathUtils.normalizePath(dest) + child)) {
                        return false;
                    }
                }
                return true;
            }
            File out = new File(dest);
            out.getParentFile().mkdirs();
            InputStream in = assets.open(assetPath);
            try {
                OutputStream os = new FileOutputStream(out);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    os.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            ErrorLog.log(e);
            return false;
        }
    }

    /**
     * One data file's placing, from its section of version.ini: type (3: a cache file that
     * CacheUpdater keeps; 2: data whose version is not recorded), path under the data folder.
     */
    public static class FileRule {
        public int type;
        public String path = "";
        public String root = "";

        public void load(SecurityConfig config, String tag) {
            try {
                type = Integer.parseInt(String.valueOf(config.getValue(tag, "type")).trim());
            } catch (NumberFormatException e) {
                type = 0;
            }
            String p = config.getValue(tag, "path");
            path = p == null ? "" : p;
            String r = config.getValue("data", "path_data");
            root = r == null ? "" : r;
        }
    }
}
