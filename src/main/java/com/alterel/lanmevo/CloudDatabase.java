package com.alterel.lanmevo;

import com.alterel.lanmevo.core.residual.ClearCallback;
import com.alterel.lanmevo.core.residual.ScanCallback;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The residual lookup: which packages a folder on the storage belongs to (dir queries) and which
 * folders a package leaves (package queries), from the local caches, the shipped data and the
 * cloud; queued or blocking.
 */
public interface CloudDatabase {

    boolean start();

    boolean setLanguage(String lang);

    boolean setCallback(Callback cb);

    Stats getStats();

    String getDefaultLang();

    boolean isCached(String path);

    LangInfo queryLangInfo(int dirId, String lang);

    DirQueryData[] queryPath(String path, boolean allLevels, boolean cacheOnly, String lang);

    boolean queueClear(Collection dirs, ClearCallback callback, boolean fused, boolean forceRefresh);

    boolean queueScan(Collection pkgs, ScanCallback callback, boolean useCache, boolean immediate);

    Collection scanBlocking(Collection pkgs, boolean disableUpdate, long timeout);

    PkgQueryData scanOne(String pkg, boolean disableUpdate, long timeout);

    int schedule(long timeMs, boolean trigger);

    void trimMemory();

    void clear();

    void flush();

    void stop();

    String getCacheVersion();

    String getLang();

    /** Gives the lookup the package folders under Android/data that are known to the app. */
    interface Callback {
        Collection getDirs();
    }

    class Stats {
        public int cloudHits;
        public int cloudTotal;
        public int cloudErrors;
        public int cloudPending;
        public int cloudDone;
        public int syncHits;
        public int syncTotal;
        public int syncPending;
        public int syncErrors;
        public int syncSkipped;
    }

    /** A folder's names in one language. */
    class LangInfo {
        public String name;
        public String alert;
        public String desc;
        public boolean usedFallbackLang;
    }

    /**
     * What a folder is: queryResult 0 unknown, 1 nothing to clean, 2 left by the packages in pkgs
     * (rePkgs: package patterns), 3 its sub folders in dirs, 5 a listed folder set.
     */
    class DirQueryResult {
        public int dirId;
        public int queryResult;
        public int cleanType;
        public int contentType;
        public int cmType;
        public Collection dirs;
        public Collection pkgs;
        public Collection rePkgs;
        public LangInfo langInfo;
    }

    /** One folder's query (dirName, relative to the storage root): key, outcome and result. */
    class DirQueryData {
        public String dirName;
        public String language;
        public int errorCode;
        /** Where the result came from: 1 the cloud, 2 the shipped data, 3 a local cache. */
        public int resultSource;
        public boolean resultExpired;
        public DirQueryResult result;
        public Object innerData;
    }

    /** A folder that a package leaves: its name, and where it is found on this device. */
    class PkgQueryDirItem {
        public String dir;
        public int rePkgId;
        public String path;
        public boolean exists;
        public DirQueryData dirItem;
    }

    /** What a package leaves: queryResult 1 nothing, 3 the folders in dirItems. */
    class PkgQueryResult {
        public int pkgId;
        public int queryResult;
        public ArrayList dirItems;
    }

    /** One package's query: key, outcome and result. */
    class PkgQueryData {
        public String pkgName;
        public String language;
        public int errorCode;
        public int resultSource;
        public boolean resultExpired;
        public boolean fromRegularPkg;
        public PkgQueryResult result;
        public Object innerData;
    }
}
