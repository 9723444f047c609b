package com.alterel.boost.talvadex.deps;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.utilext.BackgroundThread;

import boost.task.CloudCacheDeleteTask;
import boost.task.IniLibNameTask;
import boost.task.IniLibPathTask;

/**
 * Each handler only posts a task to BackgroundThread and returns, so callers never wait for the
 * work.
 */
public final class StatusNotify {
    //在后台线程中处理库名更新
    public static void onLibUpdate(Context appContext, String libName) {
        BackgroundThread.post(new IniLibNameTask(libName, appContext));
    }
    
    //在后台线程中处理库路径更新
    public static void onLibUpdateByPath(Context appContext, String libPath) {
        BackgroundThread.post(new IniLibPathTask(libPath, appContext));
    }

    //在后台线程中处理卸载通知
    public static void onUninstallPkg(Context appContext, String pkgName, String libPath) {
        // Only the uninstall handler checks its input; a null context or empty name or path posts
        // nothing.
        if (null == appContext || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(libPath)) {
            return;
        }
        BackgroundThread.post(new CloudCacheDeleteTask(appContext, libPath, pkgName));
    }
}
