/*
 * Gives the rest of the app the list of installed packages, whole or split into system and
 * third-party apps, through a shared singleton that forwards each call to a source chosen in the
 * constructor. PlainPackageSource asks PackageManager on every call. MonitorPackageSource keeps a
 * list loaded on first use and, once refresh has registered it with MonitorManager, patches that
 * list on package add and remove events. refresh may also start PackageLoadThread, which fills the
 * cache by calling getAllPackages on the singleton. All reads and changes of the cached list run
 * while holding the MonitorPackageSource lock.
 */
package com.alterel.packages;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alterel.common.DeviceInfo;
import com.alterel.keniu.security.DeviceCapabilities;
import com.alterel.keniu.security.MoSecurityApplication;
import com.alterel.keniu.security.monitor.MonitorManager;
import com.alterel.util.ErrorLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InstalledPackageCache {
    public Context appContext;
    public PlainPackageSource source = null;

    /**
     * Built when the class is first loaded; the constructor needs
     * MoSecurityApplication.getInstance() to return the application at that point.
     */
    public static InstalledPackageCache INSTANCE = new InstalledPackageCache();

    public static InstalledPackageCache getInstance() {
        return INSTANCE;
    }

    public InstalledPackageCache() {
        appContext = MoSecurityApplication.getInstance().getApplicationContext();
        // The caching source is the default; shouldSkipPackageCache returning true selects the
        // uncached one.
        if (!DeviceCapabilities.shouldSkipPackageCache()) {
            source = new MonitorPackageSource();
        } else {
            source = new PlainPackageSource();
        }
    }

    public List getAllPackages() {
        return source.getAllPackages();
    }

    public List getSystemPackages() {
        return source.getSystemPackages();
    }

    public List getNonSystemPackages() {
        return source.getNonSystemPackages();
    }

    public List getNonSystemPackagesWithFlags() {
        return source.getNonSystemPackagesWithFlags();
    }

    public void refresh() {
        source.refresh();
    }

    public void removePackage(String pkgName) {
        source.removePackage(pkgName);
    }

    // Fills the cache in the background
    private class PackageLoadThread extends Thread {
        @Override
        public void run() {
            // With the caching source, the first call through the singleton fills packages and
            // marks the state loaded.
            InstalledPackageCache.getInstance().getAllPackages();
        }
    }

    private class PlainPackageSource {
        public PackageManager packageManager;

        public PlainPackageSource() {
            packageManager = appContext.getPackageManager();
        }

        /**
         * Each call returns a new query result; nothing is kept between calls.
         */
        public List getAllPackages() {
            return packageManager.getInstalledPackages(0);
        }

        public List getSystemPackages() {
            List packages = packageManager.getInstalledPackages(0);
            List results = new ArrayList();
            Iterator iterator = packages.iterator();
            while (iterator.hasNext()) {
                PackageInfo info = (PackageInfo) iterator.next();
                if (DeviceInfo.isSystemApp(info.applicationInfo)) {
                    results.add(info);
                }
            }
            return results;
        }

        public List getNonSystemPackages() {
            List packages = packageManager.getInstalledPackages(0);
            List results = new ArrayList();
            Iterator iterator = packages.iterator();
            while (iterator.hasNext()) {
                PackageInfo info = (PackageInfo) iterator.next();
                if (DeviceInfo.isThirdPartyApp(info.applicationInfo)) {
                    results.add(info);
                }
            }
            return results;
        }

        public List getNonSystemPackagesWithFlags() {
            // Uses GET_PERMISSIONS instead of 0. The caching source does not override this method,
            // so this always queries afresh.
            List packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
            List results = new ArrayList();
            Iterator iterator = packages.iterator();
            while (iterator.hasNext()) {
                PackageInfo info = (PackageInfo) iterator.next();
                if (DeviceInfo.isThirdPartyApp(info.applicationInfo)) {
                    results.add(info);
                }
            }
            return results;
        }

        /**
         * There is no cache here, so refresh and removePackage have nothing to do.
         */
        public void refresh() { }

        public void removePackage(String pkgName) { }
    }

    private class MonitorPackageSource extends PlainPackageSource
            implements MonitorManager.PackageEventListener {
        /**
         * States for loadState: idle before any load, loading once refresh has started
         * PackageLoadThread, loaded once packages is filled. Nothing sets it back to idle.
         */
        public int STATE_IDLE = 0;
        public int STATE_LOADING = 1;
        public int STATE_LOADED = 2;

        public int loadState = STATE_IDLE;
        /**
         * Null until the first read loads it; add and remove events are ignored while it is null,
         * and the later load reads the package set as it is then.
         */
        public List packages = null;
        private boolean listenersAdded = false;

        @Override
        public List getAllPackages() {
            synchronized (this) {
                if (packages == null) {
                    packages = packageManager.getInstalledPackages(0);
                    loadState = STATE_LOADED;
                }

                List list = null;
                if (packages != null) {
                    // Callers get a copy, so they can iterate or change it while events update the
                    // cache.
                    list = new ArrayList();
                    list.addAll(packages);
                }
                return list;
            }
        }

        @Override
        public List getSystemPackages() {
            synchronized (this) {
                // Same lazy load as getAllPackages, in case a filtered list is asked for first.
                if (packages == null) {
                    packages = packageManager.getInstalledPackages(0);
                    loadState = STATE_LOADED;
                }

                List newPackages = new ArrayList();
                Iterator iterator = packages.iterator();
                while (iterator.hasNext()) {
                    PackageInfo info = (PackageInfo) iterator.next();
                    if (DeviceInfo.isSystemApp(info.applicationInfo)) {
                        newPackages.add(info);
                    }
                }
                return newPackages;
            }
        }

        @Override
        public List getNonSystemPackages() {
            synchronized (this) {
                if (packages == null) {
                    packages = packageManager.getInstalledPackages(0);
                    loadState = STATE_LOADED;
                }

                List newPackages = new ArrayList();
                Iterator iterator = packages.iterator();
                while (iterator.hasNext()) {
                    PackageInfo info = (PackageInfo) iterator.next();
                    if (DeviceInfo.isThirdPartyApp(info.applicationInfo)) {
                        newPackages.add(info);
                    }
                }
                return newPackages;
            }
        }

        @Override
        public void refresh() {
            synchronized (this) {
                // Listeners are added once. The loader starts at most once: only while nothing is
                // cached and no load has begun.
                if (!listenersAdded) {
                    MonitorManager.getInstance().addListener(MonitorManager.EVENT_PACKAGE_ADDED, this, 1342177279);
                    MonitorManager.getInstance().addListener(MonitorManager.EVENT_PACKAGE_REMOVED, this, 1342177279);
                    listenersAdded = true;
                }
                // If a getter already loaded the list, loadState is loaded and no thread starts.
                if ((packages == null || packages.size() <= 0) && loadState == STATE_IDLE) {
                    loadState = STATE_LOADING;
                    new PackageLoadThread().start();
                }
            }
        }

        @Override
        public void removePackage(String pkgName) {
            synchronized (this) {
                // Matches by packageName and removes only the first matching entry.
                if (pkgName != null && packages != null) {
                    PackageInfo removeDest = null;
                    Iterator iterator = packages.iterator();
                    while (iterator.hasNext()) {
                        PackageInfo info = (PackageInfo) iterator.next();
                        if (info != null && pkgName.equals(info.packageName)) {
                            removeDest = info;
                            break;
                        }
                    }
                    if (removeDest != null) {
                        packages.remove(removeDest);
                    }
                }
            }
        }

        public final void addPackageByName(String pkgName) {
            synchronized (this) {
                if (pkgName != null && packages != null) {
                    PackageInfo info = null;
                    try {
                        // Fetches current info from PackageManager; a name it does not know is
                        // logged and nothing is added.
                        info = packageManager.getPackageInfo(pkgName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        ErrorLog.log(e);
                    }
                    if (info != null) {
                        updatePackage(info);
                    }
                }
            }
        }

        public final void reloadPackage(String pkgName) {
            // On an update this drops the entry holding the old info by name before adding the
            // freshly fetched one.
            removePackage(pkgName);
            addPackageByName(pkgName);
        }

        public final void updatePackage(PackageInfo info) {
            synchronized (this) {
                if ((packages != null) && (info != null)) {
                    // Removing the same object first keeps it from appearing twice; the entry ends
                    // up at the end of the list.
                    packages.remove(info);
                    packages.add(info);
                }
            }
        }

        @Override
        public int onMonitorEvent(int type, Object subject, Object param) {
            if (type == MonitorManager.EVENT_PACKAGE_ADDED) {
                Intent i = (Intent) param;
                // The intent data is a package: URI, so the scheme-specific part is the package
                // name, e.g. package:com.example.app gives com.example.app.
                String pkgName = i.getData().getSchemeSpecificPart();
                boolean isReplacing = i.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                if (isReplacing) {
                    this.reloadPackage(pkgName);
                } else {
                    this.addPackageByName(pkgName);
                }
            } else if (type == MonitorManager.EVENT_PACKAGE_REMOVED) {
                Intent i = (Intent) param;
                boolean isReplacing = i.getBooleanExtra(Intent.EXTRA_REPLACING, false);
                String pkgName = i.getData().getSchemeSpecificPart();
                // During an app update Android sends a removal with EXTRA_REPLACING before the
                // matching add; skipping it keeps the package listed, and the add event then
                // reloads it.
                if (!isReplacing) {
                    this.removePackage(pkgName);
                }
            }
            // Returns 0 for every event type.
            return 0;
        }
    }
}
