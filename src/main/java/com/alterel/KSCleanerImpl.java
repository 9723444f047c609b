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
import com.alterel.lanmevo.CloudConfig;
import com.alterel.lanmevo.CloudDatabase;
import com.alterel.lanmevo.core.residual.ResidualCloudQueryImpl;
import com.alterel.model.APKModel;
import com.alterel.junk.model.item.JunkFolderItem;
import com.alterel.scanengin.ApkScanTask;
import com.alterel.scanengin.ScanEngine;
import com.alterel.scanengin.ScanProgressListener;
import com.alterel.scanengin.ScanSession;
import com.alterel.scanengin.ScanTimer;
import com.alterel.util.ErrorLog;

import cleaner.bridge.CleanerCallbackAdapter;
import scan.callbacks.ScanQueueWorker;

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

    /** The residual lookup, started on first use. */
    public CloudDatabase residualQuery;

    private CloudDatabase residualQuery() {
        synchronized (this) {
            if (residualQuery == null) {
                residualQuery = new ResidualCloudQueryImpl(context, new CloudConfig(context));
                residualQuery.start();
            }
            residualQuery.setLanguage(language);
            return residualQuery;
        }
    }

    /**
     * Folders that uninstalled apps left: each folder at the storage's top that the residual
     * lookup says belongs to packages (queryResult 2) none of which is installed, and the folders
     * under Android/data and Android/obb named for packages that are not installed; then the
     * empty folders that the scan engine's walk finds (size 0: the caller measures).
     */
    @Override
    public void scanResidual(int type, final IResidualCallback callback) {
        run("scanResidual", new Runnable() {
            @Override
            public void run() {
                try {
                    Set<String> installed = installedPackages();
                    File[] top = storage().listFiles();
                    top = top == null ? new File[0] : top;
                    callback.onStartScan(top.length + 2);
                    CloudDatabase query = residualQuery();
                    for (int i = 0; i < top.length; i++) {
                        if (!top[i].isDirectory() || top[i].getName().equals("Android")) {
                            continue;
                        }
                        callback.onScanItem(top[i].getName(), i);
                        CloudDatabase.DirQueryData[] found = query.queryPath(top[i].getName(), false, true, language);
                        for (int j = 0; found != null && j < found.length; j++) {
                            String owner = leftBy(found[j].result, installed);
                            if (owner != null) {
                                CloudDatabase.LangInfo names = found[j].result.langInfo;
                                String name = names != null && names.name != null && names.name.length() > 0
                                        ? names.name : top[i].getName();
                                callback.onFindResidualItem(top[i].getPath(), name, true, owner);
                            }
                        }
                    }
                    String[] roots = {"Android/data", "Android/obb"};
                    for (int i = 0; i < roots.length; i++) {
                        callback.onScanItem(roots[i], top.length + i);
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
                    ScanEngine emptyFolders = new ScanEngine(context, storage());
                    emptyFolders.progressListener = new ScanProgressListener() {
                        @Override
                        public void onScanEvent(int what, int arg1, int arg2, Object obj) {
                            if (what != 13 || obj == null) {
                                return;
                            }
                            JunkFolderItem item = (JunkFolderItem) obj;
                            try {
                                for (String path : item.getPaths()) {
                                    callback.onFindEmptyFloder(path, 0, item.isChecked(), item.getDescription());
                                }
                            } catch (RemoteException e) {
                                ErrorLog.log(e);
                            }
                        }
                    };
                    emptyFolders.startScan(new ScanTimer());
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

    /** The first package a folder's result names, when neither it nor any other is installed. */
    private static String leftBy(CloudDatabase.DirQueryResult result, Set<String> installed) {
        if (result.queryResult != 2) {
            return null;
        }
        String first = null;
        if (result.pkgs != null) {
            for (Object pkg : result.pkgs) {
                if (installed.contains(String.valueOf(pkg))) {
                    return null;
                }
                first = first == null ? String.valueOf(pkg) : first;
            }
        }
        if (result.rePkgs != null) {
            for (Object pattern : result.rePkgs) {
                for (String pkg : installed) {
                    if (pkg.matches(String.valueOf(pattern))) {
                        return null;
                    }
                }
                first = first == null ? String.valueOf(pattern) : first;
            }
        }
        return first;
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

    /**
     * APK files on the storage: the scan engine's ApkScanTask, run by a ScanSession's worker,
     * reports each APK it lists (event 5) and its end (-1).
     */
    @Override
    public void scanApk(final IApkCallback callback) {
        ApkScanTask task = new ApkScanTask();
        task.progressListener = new ScanProgressListener() {
            @Override
            public void onScanEvent(int what, int arg1, int arg2, Object obj) {
                try {
                    if (what == 7) {
                        callback.onStartScan(1);
                    } else if (what == 5) {
                        APKModel apk = (APKModel) obj;
                        callback.onFile(apk.getFileName(), apk.getPath(), apk.getSize());
                    } else if (what == -1) {
                        callback.onApkScanFinish();
                    }
                } catch (RemoteException e) {
                    ErrorLog.log(e);
                }
            }
        };
        ScanSession session = new ScanSession();
        session.queue.add(new ScanSession.ScanEntry(task, 0));
        ScanQueueWorker worker = new ScanQueueWorker(session);
        worker.setName("scanApk");
        worker.start();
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
