package com.alterel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.RemoteException;

import com.alterel.keniu.security.update.SecurityConfig;
import com.alterel.keniu.security.update.SecurityDataManager;
import com.alterel.keniu.security.update.dispatch.UpdateDispatcher;
import com.alterel.sdk.IAdDirCallback;
import com.alterel.sdk.IApkCallback;
import com.alterel.sdk.ICacheCallback;
import com.alterel.sdk.ICmSdkUpdateCallback;
import com.alterel.sdk.IKSCleaner;
import com.alterel.sdk.IResidualCallback;
import com.alterel.sdk.ISystemCacheCallback;
import com.alterel.util.ErrorLog;

import cleaner.bridge.CleanerCallbackAdapter;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cleaner behind CleanService. init puts the rule data in place (version.ini); each scan
 * runs on a thread of its own over the external storage and reports to its callback, ending with
 * its finish call; the update check and data update go through UpdateDispatcher.
 */
public class KSCleanerImpl extends IKSCleaner.Stub {

    /** How deep the APK scan looks below the storage root. */
    public static final int APK_DEPTH = 6;

    public static ICmSdkUpdateCallback updateCallback;
    public static UpdateDispatcher dispatcher;

    public final Context context;
    public String language = "en";

    public KSCleanerImpl(Context context) {
        this.context = context;
    }

    public static ICmSdkUpdateCallback getUpdateCallback() {
        return updateCallback;
    }

    @Override
    public void init(String language, String country) {
        this.language = language;
        SecurityDataManager data = SecurityDataManager.getInstance();
        if (!data.isInitialized()) {
            SecurityConfig config = new SecurityConfig();
            try {
                Reader reader = new InputStreamReader(context.getAssets().open("version.ini"), "utf-8");
                try {
                    if (config.load(reader)) {
                        data.setConfigAndInit(config);
                    }
                } finally {
                    reader.close();
                }
            } catch (Exception e) {
                ErrorLog.log(e);
            }
        }
    }

    private static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    private Set<String> installedPackages() {
        Set<String> names = new HashSet<String>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }

    private String label(String pkg) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return String.valueOf(info.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            return pkg;
        }
    }

    private static void run(String name, Runnable scan) {
        Thread thread = new Thread(scan);
        thread.setName(name);
        thread.start();
    }

    /** Folders under Android/data and Android/obb named for packages that are not installed. */
    @Override
    public void scanResidual(int type, final IResidualCallback callback) {
        run("scanResidual", new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStartScan(2);
                    Set<String> installed = installedPackages();
                    String[] roots = {"Android/data", "Android/obb"};
                    for (int i = 0; i < roots.length; i++) {
                        callback.onScanItem(roots[i], i);
                        File[] dirs = new File(storage(), roots[i]).listFiles();
                        if (dirs == null) {
                            continue;
                        }
                        for (File dir : dirs) {
                            if (dir.isDirectory() && !installed.contains(dir.getName())) {
                                callback.onFindResidualItem(dir.getPath(), dir.getName(), true, dir.getName());
                            }
                        }
                    }
                } catch (RemoteException e) {
                    ErrorLog.log(e);
                } finally {
                    try {
                        callback.onResidualScanFinish();
                    } catch (RemoteException e) {
                        ErrorLog.log(e);
                    }
                }
            }
        });
    }

    /**
     * Since Android 8 the system tells no app the others' internal cache sizes, so this scan
     * finds nothing there; it reports its start and end.
     */
    @Override
    public void scanSystemCache(final ISystemCacheCallback callback) {
        run("scanSystemCache", new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStartScan(0);
                    callback.onCacheScanFinish();
                } catch (RemoteException e) {
                    ErrorLog.log(e);
                }
            }
        });
    }

    /** APK files on the storage, up to APK_DEPTH folders deep. */
    @Override
    public void scanApk(final IApkCallback callback) {
        run("scanApk", new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onStartScan(1);
                    findApks(storage(), 0, callback);
                } catch (RemoteException e) {
                    ErrorLog.log(e);
                } finally {
                    try {
                        callback.onApkScanFinish();
                    } catch (RemoteException e) {
                        ErrorLog.log(e);
                    }
                }
            }
        });
    }

    private void findApks(File dir, int depth, IApkCallback callback) throws RemoteException {
        File[] files = dir.listFiles();
        if (files == null || depth > APK_DEPTH) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                findApks(f, depth + 1, callback);
            } else if (f.getName().toLowerCase().endsWith(".apk")) {
                callback.onFile(f.getName(), f.getPath(), f.length());
            }
        }
    }

    /** Ad folders: the folders that the rule data names as ad folders, where they exist. */
    @Override
    public void scanAdDir(final IAdDirCallback callback) {
        run("scanAdDir", new Runnable() {
            @Override
            public void run() {
                try {
                    List<String> names = adDirs();
                    callback.onStartScan(names.size());
                    for (int i = 0; i < names.size(); i++) {
                        callback.onScanItem(names.get(i), i);
                        File dir = new File(storage(), names.get(i));
                        if (dir.isDirectory()) {
                            callback.onFindAdDirAndSize(dir.getName(), dir.getPath(), calcSize(dir));
                        }
                    }
                } catch (RemoteException e) {
                    ErrorLog.log(e);
                } finally {
                    try {
                        callback.onAdDirScanFinish();
                    } catch (RemoteException e) {
                        ErrorLog.log(e);
                    }
                }
            }
        });
    }

    private List<String> adDirs() {
        List<String> names = new java.util.ArrayList<String>();
        SecurityConfig config = SecurityDataManager.getInstance().config;
        String list = config == null ? null : config.getValue("config", "ad_dirs");
        if (list != null) {
            for (String name : list.split(",")) {
                if (name.trim().length() > 0) {
                    names.add(name.trim());
                }
            }
        }
        return names;
    }

    /** The installed apps' caches on the external storage (Android/data/<package>/cache). */
    @Override
    public void scanCache(int type, final ICacheCallback callback) {
        run("scanCache", new Runnable() {
            @Override
            public void run() {
                try {
                    Set<String> installed = installedPackages();
                    callback.onStartScan(installed.size());
                    int i = 0;
                    for (String pkg : installed) {
                        callback.onScanItem(pkg, i++);
                        File cache = new File(storage(), "Android/data/" + pkg + "/cache");
                        if (cache.isDirectory() && calcSize(cache) > 0) {
                            callback.onFindCacheItem(label(pkg), cache.getPath(), label(pkg), true, pkg, "");
                        }
                    }
                } catch (RemoteException e) {
                    ErrorLog.log(e);
                } finally {
                    try {
                        callback.onCacheScanFinish();
                    } catch (RemoteException e) {
                        ErrorLog.log(e);
                    }
                }
            }
        });
    }

    @Override
    public void startUpdateCheck(ICmSdkUpdateCallback callback) {
        updateCallback = callback;
        if (dispatcher == null) {
            dispatcher = new UpdateDispatcher();
            dispatcher.setCallback(new CleanerCallbackAdapter());
        }
        try {
            dispatcher.resetState();
        } catch (RuntimeException e) {
            ErrorLog.log(e);
        }
    }

    @Override
    public void startUpdateData() {
        try {
            dispatcher.startUpdate();
        } catch (RuntimeException e) {
            ErrorLog.log(e);
        }
    }

    @Override
    public long pathCalcSize(String path) {
        return calcSize(new File(path));
    }

    public static long calcSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += calcSize(f);
            }
        }
        return size;
    }
}
