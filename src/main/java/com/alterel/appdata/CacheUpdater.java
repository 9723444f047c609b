/*
 * Keeps one shared updater that takes a parsed config and brings files in the app's data directory
 * up to the versions it lists. setInfo stores the config and either starts a CleanupThread or runs
 * the version check on the calling thread. checkAndUpdate walks the config sections and replaces a
 * file when the config's version compares higher than the one read from disk. ready is false while
 * a check runs and stays false if the package lookup fails.
 */
package com.alterel.appdata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.update.FileUtils;
import com.alterel.keniu.security.update.PathUtils;
import com.alterel.keniu.security.update.SecurityConfig;
import com.alterel.keniu.security.update.VersionComparer;
import com.alterel.util.ErrorLog;

import app.cleanup.CleanupThread;
import app.cleanup.ClearDataThread;

import java.util.Iterator;

public class CacheUpdater {
    /**
     * Set only through setInfo, which ignores null; checkAndUpdate reads it directly, so a config
     * must be set before any check runs.
     */
    public SecurityConfig info = null;
    public boolean ready = false;

    public static CacheUpdater instance = null;
    public static synchronized CacheUpdater getInstance() {
        if (instance == null) {
            instance = new CacheUpdater();
        }
        return instance;
    }

    // Lets the worker thread run the private version check
    public static void runCheckAndUpdate(CacheUpdater updater) {
        updater.checkAndUpdate();
    }

    public static SecurityConfig getInfo(CacheUpdater updater) {
        return updater.info;
    }

    /**
     * A null config returns at once and keeps the previous one. cleanup chooses between handing
     * this updater to a new CleanupThread and running the check synchronously.
     */
    public void setInfo(final SecurityConfig info, boolean cleanup) {
        if (info == null)
            return;

        this.info = info;

        // 根据版本号更新
        if(cleanup)
            new CleanupThread(this).start();
        else
            checkAndUpdate();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Example: a type-3 section whose config version is 2.0 and whose file on disk reports 1.5
     * makes VersionComparer return a positive value, so the old file is replaced by the bundled
     * path_res resource.
     */
    private void checkAndUpdate() {
        final Context context = MoSecurityApplication.getInstance().getApplicationContext();
        ready = false;
        // 配置文件中的所有文件都检查版本号，有更新的就更新，无更新的跳过
        Iterator<String> iterator = info.getSections().iterator();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLog.log(e);
            return;
        }
        String path = PathUtils.normalizePath(PathUtils.normalizePath(applicationInfo.dataDir) + info.getValue("data", "path_data")); // 缓存目录
        while(iterator.hasNext()) {
            final String type = iterator.next();
            // These sections are not file entries; data supplies the cache directory path used
            // above.
            if(type.equals("data")
                    || type.equals("config"))
                continue;
            final FileUtils.FileRule rule = new FileUtils.FileRule();
            rule.load(info, type);
            // Only rules of type 3 are registered and version-checked; every other rule type is
            // skipped.
            if(3 != rule.type)
                continue;

            FileUtils.getInstance().setRule(type, rule);
            String local = info.getValue(type, "version");

            String remote = PathUtils.readVersion(rule.type, path + rule.path);
            if(VersionComparer.compare(local, remote) > 0) {
                FileUtils.deleteFile(path + rule.path); // 先删后复制
                FileUtils.copyResource(info.getValue(type, "path_res"), path + rule.path);
            }
        }
        ready = true;
    }

    public static final String CHARSET = "utf-8";
    public static final String VERSION_FILE = "version.ini";

    /**
     * Does nothing if the context is null; otherwise a ClearDataThread does the work with this
     * updater and the context.
     */
    public void startUpdate() {
        Context context = MoSecurityApplication.getInstance().getApplicationContext();
        if(context == null)
            return;

        Thread th = new ClearDataThread(this, context);
        th.start();
    }
}
