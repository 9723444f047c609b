/*
 * Caches PackageManager results for package info and application info in concurrent maps keyed by
 * package name, each value held through a Reference. getPackageInfo answers cacheable requests
 * from its map, then from a held list of all packages, and otherwise asks PackageManager,
 * recording misses with a shared marker entry. ReferenceFactory picks the reference kind: a
 * strongly holding StrongWeakRef until ThreadFlag reports ready, a SoftReference after. One shared
 * instance is reached through the lazy factory.
 */
package app.device;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;

import app.image.AppContextHolder;
import app.screen.LazySingleton;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PackageCache {
    
    /**
     * getInstance returns what this factory's get yields; PackageCacheFactory.create builds a new
     * PackageCache.
     */
    public static LazySingleton<PackageCache> factory = new PackageCacheFactory();
    /**
     * Negative-cache entry, compared by identity: a map value that is this marker means the
     * package is known to be missing. It wraps null, so its get returns null.
     */
    public static final StrongWeakRef missingMarker = new StrongWeakRef<Object>(null);
    
    public final ConcurrentHashMap<String, Reference<PackageInfo>> packageInfoRefs = new ConcurrentHashMap<String, Reference<PackageInfo>>();
    public Reference<List<PackageInfo>> allPackagesRef = ReferenceFactory
            .newListRef((List<PackageInfo>) null);
    public boolean loaded = false;

    public final ConcurrentHashMap<String, Reference<String>> labelRefs = new ConcurrentHashMap<String, Reference<String>>();

    public final ConcurrentHashMap<String, Reference<List<ResolveInfo>>> resolveRefs = new ConcurrentHashMap<String, Reference<List<ResolveInfo>>>();

    public final ConcurrentHashMap<String, Reference<ApplicationInfo>> appInfoRefs = new ConcurrentHashMap<String, Reference<ApplicationInfo>>();
    
    public static PackageCache getInstance() {
        return factory.get();
    }
    
    /**
     * Only flags within GET_PERMISSIONS|GET_META_DATA use the cache, and 0 is treated as exactly
     * that pair.
     */
    public PackageInfo getPackageInfo(String packageName, int flags) throws NameNotFoundException {
        if (flags == 0) {
            flags = PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA;
        }

        PackageInfo packageInfo = null;

        // A subset such as GET_PERMISSIONS alone also passes, so it can be answered with an entry
        // fetched under the full pair.
        if ((flags & ~(PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA)) == 0) {
            Reference<PackageInfo> ref = packageInfoRefs.get(packageName);
            if (ref == missingMarker) {
                throw new NameNotFoundException();
            }
            packageInfo = ref != null ? ref.get() : null;
            
            if (packageInfo != null) {
                return packageInfo;
            }
            
            // A held package list is treated as complete. A name not in it, compared ignoring
            // case, is recorded as missing and rejected without asking PackageManager.
            List<PackageInfo> allInstalledPackages = allPackagesRef.get();
            if (allInstalledPackages != null) {
                for (PackageInfo item : allInstalledPackages) {
                    
                    if (item.packageName.equalsIgnoreCase(packageName)) {
                        packageInfo = item;
                        break;
                    }
                }
                if (packageInfo == null) {
                    packageInfoRefs.put(packageName, missingMarker);
                    throw new NameNotFoundException();
                }
                packageInfoRefs.put(packageName, ReferenceFactory.newPackageRef(packageInfo));
                return packageInfo;
            }            
        }
        
        // Reached when the flags go beyond the cacheable pair or no list is held. A
        // RuntimeException here is swallowed, and null is returned uncached.
        if (packageInfo == null) {
            try {                
                packageInfo = AppContextHolder.getAppContext().getPackageManager().getPackageInfo(packageName, flags);
            } catch (NameNotFoundException e) {
                // Only a failure under the default pair is recorded as missing; the exception is
                // rethrown either way.
                if (flags == (PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA)) {
                    packageInfoRefs.put(packageName, missingMarker);
                }
                throw e;
            } catch (RuntimeException e) {
            }
            if (flags == (PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA) && packageInfo != null) {
                packageInfoRefs.put(packageName, ReferenceFactory.newPackageRef(packageInfo));
            }
        }
        
        
        return packageInfo;
    }
    /**
     * 优先从内存中读取，内存没有该包，则从PackageManager中获取，flags为0或GET_META_DATA时将ApplicationInfo存到缓存中。
     * @param packageName
     * @param flags
     * @return
     */
    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws NameNotFoundException {

        ApplicationInfo appInfo = null;

        // Any exception here other than NameNotFoundException is printed and swallowed, so
        // callers get null; a missing package reaches the caller as NameNotFoundException.
        try {
            //need not check cache
            if (flags != 0 && PackageManager.GET_META_DATA != flags)
                return AppContextHolder.getAppContext().getPackageManager().getApplicationInfo(packageName, flags);

            // Only flags 0 or GET_META_DATA reach this map. It holds no negative entries, so a
            // missing package is queried again on every call.
            Reference<ApplicationInfo> ref =  appInfoRefs.get(packageName);
            appInfo = ref != null ? ref.get() : null;

            if (appInfo != null) {
                return appInfo;
            } else {

                try {
                    // Always queries with GET_META_DATA, so an entry cached for flags 0 also
                    // carries metadata.
                    appInfo = AppContextHolder.getAppContext().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    if (appInfo != null)
                        if (flags == 0 || flags == PackageManager.GET_META_DATA) {
                            appInfoRefs.put(packageName, ReferenceFactory.newAppRef(appInfo));
                        }
                } catch (NameNotFoundException e) {
                    throw e;
                }
            }

        } catch (NameNotFoundException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appInfo;
    }
    
    /**
     * Before ThreadFlag.isReady is true, entries are held strongly through StrongWeakRef.
     * Afterwards they are SoftReferences that the collector may clear, which lookups treat as a
     * cache miss.
     */
    private static class ReferenceFactory {

        public static Reference<List<PackageInfo>> newListRef(List<PackageInfo> list) {
            if (!ThreadFlag.isReady()) {
                return new StrongWeakRef<List<PackageInfo>>(list);
            }
            return new SoftReference<List<PackageInfo>>(list);
        }

        public static Reference<PackageInfo> newPackageRef(PackageInfo packageInfo) {
            if (!ThreadFlag.isReady()) {
                return new StrongWeakRef<PackageInfo>(packageInfo);
            }
            return new SoftReference<PackageInfo>(packageInfo);
        }

        public static Reference<ApplicationInfo> newAppRef(ApplicationInfo appInfo) {
            if (!ThreadFlag.isReady()) {
                return new StrongWeakRef<ApplicationInfo>(appInfo);
            }
            return new SoftReference<ApplicationInfo>(appInfo);
        }
    }
    
    /**
     * A WeakReference that also keeps its value in a plain field, so get keeps returning it after
     * the weak referent is cleared; only clear drops it. It is never enqueued.
     */
    private static final class StrongWeakRef<T> extends WeakReference<T> {
        
        public T value;

        public StrongWeakRef(T value) {
            super(value);
            this.value = value;
        }

        @Override
        public void clear() {
            value = null;
        }

        @Override
        public T get() {
            return value;
        }

        @Override
        public boolean enqueue() {
            return false;
        }

        @Override
        public boolean isEnqueued() {
            return false;
        }

    }
}
