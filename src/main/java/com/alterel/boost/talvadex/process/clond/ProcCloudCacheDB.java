package com.alterel.boost.talvadex.process.clond;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cloud's answers per package, kept in a local database: one row per package, apk update
 * time and status code, with the answer and when it came. An answer is out of date past the
 * timeout and dead past the died time.
 */
public class ProcCloudCacheDB extends SQLiteOpenHelper {
    public static final String TABLE = "power_cloud_cache";
    private static final Map<String, ProcCloudCacheDB> sInstances = new HashMap<String, ProcCloudCacheDB>();

    /** How long an answer is good, and after how long it is dropped. */
    public static class CacheTimeCfg {
        public long mlTimeOutMS;
        public long mlDiedTimeMS;
    }

    public static class AppCloudCacheBase {
        public String mstrPkgName;
        public long mlApkLastUpdateTime;
    }

    public static class StatusCodeData {
        public long mlSysTimeMS;
        public boolean mbOutOfDate;
        public boolean mbDiedTime;
    }

    /** One answer, with the status codes it was given for. */
    public static class CloudResponeData {
        public String mstrResponeJson;
        public final HashMap<Long, StatusCodeData> mmapStatusCodes = new HashMap<Long, StatusCodeData>();
    }

    public static class AppCloudCacheData {
        public final AppCloudCacheBase mAppCloudCacheBase = new AppCloudCacheBase();
        public final List<CloudResponeData> mlistCloudResponeDatas = new ArrayList<CloudResponeData>();
    }

    /** The database is named after the last segment of the given address ("powercloud" by default). */
    public static synchronized ProcCloudCacheDB getInst(Context context, String uriString) {
        String name = "powercloud";
        if (!TextUtils.isEmpty(uriString)) {
            String segment = Uri.parse(uriString).getLastPathSegment();
            if (!TextUtils.isEmpty(segment)) {
                name = segment;
            }
        }
        ProcCloudCacheDB db = sInstances.get(name);
        if (db == null) {
            db = new ProcCloudCacheDB(context.getApplicationContext(), name + "_cache.db");
            sInstances.put(name, db);
        }
        return db;
    }

    public ProcCloudCacheDB(Context context, String dbName) {
        super(context, dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (pkg TEXT, apk_time INTEGER, status INTEGER, json TEXT,"
                + " time INTEGER, PRIMARY KEY (pkg, apk_time, status))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public CacheTimeCfg generateCacheTimeCfg(long timeOutMs, long diedTimeMs) {
        CacheTimeCfg cfg = new CacheTimeCfg();
        cfg.mlTimeOutMS = timeOutMs;
        cfg.mlDiedTimeMS = diedTimeMs;
        return cfg;
    }

    /**
     * The cached answers by package (one package when pkgName is given). Out-of-date answers are
     * left out when onlyFresh is set, dead ones when skipDied is set.
     */
    public synchronized HashMap<String, AppCloudCacheData> queryCache(String pkgName, boolean onlyFresh,
            boolean skipDied, CacheTimeCfg cfg) {
        HashMap<String, AppCloudCacheData> result = new HashMap<String, AppCloudCacheData>();
        long now = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(TABLE, new String[]{"pkg", "apk_time", "status", "json", "time"},
                    pkgName == null ? null : "pkg = ?", pkgName == null ? null : new String[]{pkgName},
                    null, null, "pkg, apk_time DESC");
            while (cursor.moveToNext()) {
                StatusCodeData status = new StatusCodeData();
                status.mlSysTimeMS = cursor.getLong(4);
                long age = now - status.mlSysTimeMS;
                status.mbOutOfDate = cfg != null && age > cfg.mlTimeOutMS;
                status.mbDiedTime = cfg != null && age > cfg.mlDiedTimeMS;
                if ((onlyFresh && status.mbOutOfDate) || (skipDied && status.mbDiedTime)) {
                    continue;
                }
                String pkg = cursor.getString(0);
                AppCloudCacheData app = result.get(pkg);
                if (app == null) {
                    app = new AppCloudCacheData();
                    app.mAppCloudCacheBase.mstrPkgName = pkg;
                    app.mAppCloudCacheBase.mlApkLastUpdateTime = cursor.getLong(1);
                    result.put(pkg, app);
                } else if (app.mAppCloudCacheBase.mlApkLastUpdateTime != cursor.getLong(1)) {
                    continue;
                }
                CloudResponeData response = new CloudResponeData();
                response.mstrResponeJson = cursor.getString(3);
                response.mmapStatusCodes.put(cursor.getLong(2), status);
                app.mlistCloudResponeDatas.add(response);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /** Stores an answer; answers for an older apk of the package and dead ones are dropped. */
    public synchronized void updateCache(String pkgName, long apkLastUpdateTime, long statusCode, String json,
            CacheTimeCfg cfg) {
        if (TextUtils.isEmpty(pkgName) || json == null) {
            return;
        }
        long now = System.currentTimeMillis();
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE, "pkg = ? AND apk_time <> ?", new String[]{pkgName, String.valueOf(apkLastUpdateTime)});
        if (cfg != null) {
            db.delete(TABLE, "time < ?", new String[]{String.valueOf(now - cfg.mlDiedTimeMS)});
        }
        ContentValues values = new ContentValues();
        values.put("pkg", pkgName);
        values.put("apk_time", apkLastUpdateTime);
        values.put("status", statusCode);
        values.put("json", json);
        values.put("time", now);
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteCache(String pkgName) {
        getWritableDatabase().delete(TABLE, "pkg = ?", new String[]{pkgName});
    }
}
