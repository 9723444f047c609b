/*
 * Exposes the news SQLite store through a ContentProvider whose URIs and matcher are built once,
 * from an authority that defaults to the package name. initUris fills static URI fields and a
 * shared UriMatcher under double-checked locking, and onCreate triggers it. bulkInsert, delete,
 * insert, query and update each open the writable database from NewsDbHelper and switch on the
 * matched code. Every branch that recovers a scenario through QueryParams calls
 * NewsDao2.clearScenarioItems for it first, and the header branches clear the header table in the
 * same way, before doing their own work. An unmatched URI or a null database yields -1 or null
 * rather than an exception.
 */
package com.special.news.storage;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.special.news.model.AlmeLorScenario;

import news.DebugLog;
import news.config.NewsItem;
import news.config.NewsResponseHeader;
import app.storage2.QueryParams;
import app.storage2.NewsDbHelper;
import app.storage2.NewsDao2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlmeLorProvider extends ContentProvider {

    /**
     * Volatile, so a thread that sees true also sees the URI fields and matcher entries written
     * before it in initUris.
     */
    public static volatile boolean urisInitialized;
    public static String authority;
    public static Uri baseUri;
    public static Uri newsUri;
    public static Uri headerUri;
    public static Uri scenarioUri;
    public static Uri beforeUri;
    public static Uri afterUri;
    public static Uri userUri;
    public static Uri albumUri;
    public static Uri cacheUri;
    public static Uri bodyUri;

    /**
     * A zero-length array used only as the monitor for initUris.
     */
    public static byte[] lock = new byte[0];

    public static void initUris(Context mcontext) {

        try {
            // The outer test skips locking once initialization is done. The inner test stops a
            // second thread that passed the outer test at the same time from registering every
            // path again.
            if (!urisInitialized) {
                synchronized (lock) {
                    if (!urisInitialized) {
                        DebugLog.debug("initUris");
                        // An authority set before the first call takes precedence over the package
                        // name. AlmeLorScenario builds its URIs from the package name, so both must
                        // agree for those URIs to match here.
                        if (TextUtils.isEmpty(authority)) {
                            if (mcontext != null){
                                authority = mcontext.getPackageName();
                            }else{
                                throw new NullPointerException("NewsUISdk Context is null,you must init NewsUISdk");
                            }
                        }
                        DebugLog.debug("AUTHORITY : " + authority);
                        baseUri = Uri.parse("content://" + authority);
                        newsUri = Uri.withAppendedPath(baseUri, "news");
                        headerUri = Uri.withAppendedPath(baseUri, "news/header");
                        scenarioUri = Uri.withAppendedPath(baseUri, "news/scenario");
                        beforeUri = Uri.withAppendedPath(baseUri, "news/before");
                        afterUri = Uri.withAppendedPath(baseUri, "news/after");
                        userUri = Uri.withAppendedPath(baseUri, "news/user");
                        albumUri = Uri.withAppendedPath(baseUri, "news/album");
                        cacheUri = Uri.withAppendedPath(baseUri, "news/cache");
                        bodyUri = Uri.withAppendedPath(baseUri, "news/body");
                        // These codes are what each CRUD method switches on. A URI not registered
                        // here matches NO_MATCH and falls through to that method's default result.
                        uriMatcher.addURI(authority, "news", Uris.NEWS);
                        uriMatcher.addURI(authority, "news/header", Uris.HEADER);
                        uriMatcher.addURI(authority, "news/scenario", Uris.SCENARIO);
                        uriMatcher.addURI(authority, "news/before", Uris.BEFORE);
                        uriMatcher.addURI(authority, "news/after", Uris.AFTER);
                        uriMatcher.addURI(authority, "news/user", Uris.USER);
                        uriMatcher.addURI(authority, "news/album", Uris.ALBUM);
                        uriMatcher.addURI(authority, "news/cache", Uris.CACHE);
                        uriMatcher.addURI(authority, "news/body", Uris.BODY);
                        uriMatcher.addURI(authority, "news/scenario/deleteheader", Uris.SCENARIOCLEAR);
                        urisInitialized = true;
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * The codes uriMatcher returns for each path. They only need to be distinct and different from
     * NO_MATCH.
     */
    private static class Uris {
        private static final int NEWS = 2;
        private static final int HEADER = 6;
        private static final int SCENARIO = 8;
        private static final int BEFORE = 10;
        private static final int AFTER = 12;
        private static final int USER = 14;
        private static final int ALBUM = 16;
        private static final int CACHE = 18;
        private static final int BODY = 20;
        private static final int SCENARIOCLEAR = 21;
    }

    /**
     * Filled by initUris. Until that succeeds, match returns NO_MATCH for every URI, and every
     * operation returns -1 or null.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        DebugLog.debug("provider onCreate");
        // getContext supplies the package name unless authority was set earlier. onCreate returns
        // true even if initUris failed and printed an error.
        initUris(getContext());
        return true;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // A null database, or values that are null or empty, returns -1 before the URI is even
        // matched.
        SQLiteDatabase db = NewsDbHelper.getInstance(getContext()).getWritableDatabase();
        if (db == null) {
            return -1;
        }

        List<NewsItem> records = toRecords(values);
        if (records == null || records.isEmpty()) {
            return -1;
        }

        int result = -1;
        switch (uriMatcher.match(uri)) {
            case Uris.BEFORE: {
                // BEFORE starts numbering from getMinSeq for this scenario, while AFTER below
                // starts from getMaxSeq. Both call clearScenarioItems first and pass false to the
                // DAO.
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);

                int min = NewsDao2.getMinSeq(db, scenario);
                result = NewsDao2.insertItemsReversed(db, scenario, min, records, false);
            }
            break;
            case Uris.AFTER: {
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);
                int initStartSeq = NewsDao2.getMaxSeq(db, scenario);
                result = NewsDao2.insertItemsSequential(db, scenario, initStartSeq, records, false);
            }
            break;
            // ALBUM inserts without a starting sequence.
            case Uris.ALBUM: {
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);
                result = NewsDao2.insertItems(db, scenario, records);
            }
            break;
        }

        // Stays -1 for any code other than BEFORE, AFTER or ALBUM.
        return result;
    }

    /**
     * 删除
     *
     * @param selection     删除的条件
     * @param selectionArgs 删除条件的占位符上的实际的值
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (DebugLog.enabled) {
            DebugLog.debug("delete " + uri.toString());
        }

        SQLiteDatabase db = NewsDbHelper.getInstance(getContext()).getWritableDatabase();
        if (db == null) {
            return -1;
        }

        int result = -1;
        switch (uriMatcher.match(uri)) {
            case Uris.NEWS:
                // NEWS removes data through NewsDao2.clearAllTables rather than through a
                // scenario.
                result = deleteHeader(db);
                break;
            case Uris.SCENARIO: {
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);

                // Yields 1 on success or -1 on an SQL error, not a count of rows deleted.
                result = deleteScenario(db, scenario);
            }
            break;
            case Uris.ALBUM: {
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);

                result = NewsDao2.deleteItems(db, scenario, selection, selectionArgs);
            }
            break;
            case Uris.SCENARIOCLEAR: {
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);

                NewsDao2.deleteScenarioItems(db, scenario);
            }
            // SCENARIOCLEAR, like USER below, reports 1 whatever the DAO calls did.
            result = 1;
            break;
            case Uris.USER: {
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);

                // Besides this scenario, clearScenario also prunes its type-4 sibling.
                clearScenario(db, scenario);
            }
            result = 1;
            break;
        }

        return result;
    }

    /**
     * 插入
     *
     * @param values 要插入的数据的键值对
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (DebugLog.enabled) {
            DebugLog.debug("insert " + uri.toString());
        }

        SQLiteDatabase db = NewsDbHelper.getInstance(getContext()).getWritableDatabase();
        if (db == null) {
            return null;
        }

        Uri result = null;
        switch (uriMatcher.match(uri)) {
            case Uris.HEADER: {
                // Empties the header table before each insert into it.
                NewsDao2.clearHeaderTable(db);
                long pkey = db.insert("tbl_newsresponseheader", null, values);
                // db.insert returns -1 on failure, and that -1 is then appended as the id.
                result = ContentUris.withAppendedId(headerUri, pkey);
            }
            break;
            case Uris.SCENARIO: {
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);
                // The target table is whichever NewsItem.getTableName picks for the scenario
                // parsed from the URI.
                long pkey = db.insert(NewsItem.getTableName(scenario), null, values);
                result = ContentUris.withAppendedId(scenarioUri, pkey);
            }
            break;
        }

        return result;
    }

    /**
     * @param uri           uri
     * @param projection    需要获取的列
     * @param selection     查询的条件
     * @param selectionArgs 查询的值的占位符的替代值
     * @param sortOrder     排序
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (DebugLog.enabled) {
            DebugLog.debug(uri.toString());
        }

        SQLiteDatabase db = null;
        // Only query wraps getWritableDatabase in a try. Here an exception leaves db null, and the
        // method returns a null cursor.
        try {
            db = NewsDbHelper.getInstance(getContext()).getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (db == null) {
            return null;
        }

        switch (uriMatcher.match(uri)) {
            case Uris.HEADER: {
                NewsDao2.clearHeaderTable(db);
                return queryHeader(db, selection, selectionArgs);
            }
            case Uris.SCENARIO: {
                // SCENARIO and BODY recover the scenario with parseScenarioTable, while the other
                // branches use parseScenario.
                AlmeLorScenario scenario = QueryParams.parseScenarioTable(uri);
                NewsDao2.clearScenarioItems(db, scenario);
                return queryScenario(db, scenario, selection, selectionArgs, QueryParams.parseQueryParams(uri));
            }
            case Uris.BODY: {
                AlmeLorScenario scenario = QueryParams.parseScenarioTable(uri);
                NewsDao2.clearScenarioItems(db, scenario);
                Map<String, String> qp = QueryParams.parseQueryParams(uri);
                // The mode string is derived by countOf from the parsed query parameters and
                // handed to querySumUnfetchedSizes.
                String mode = QueryParams.countOf(qp);
                return NewsDao2.querySumUnfetchedSizes(db, scenario, mode);
            }
            case Uris.CACHE: {
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);
                return NewsDao2.querySumBodySize(db, scenario);
            }
            default:
                break;
        }

        // Reached for NEWS, BEFORE, AFTER, USER, ALBUM, SCENARIOCLEAR and unmatched URIs.
        return null;
    }

    /**
     * 修改
     *
     * @param selection     修改的条件
     * @param selectionArgs 修改的条件值的占位符的替代值
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (DebugLog.enabled) {
            DebugLog.debug("update " + uri.toString());
        }

        SQLiteDatabase db = NewsDbHelper.getInstance(getContext()).getWritableDatabase();
        if (db == null) {
            return -1;
        }

        int result = -1;
        switch (uriMatcher.match(uri)) {
            case Uris.HEADER: {
                NewsDao2.clearHeaderTable(db);
                // The raw values are converted to a NewsResponseHeader first, and the result is
                // whatever saveHeader returns.
                result = NewsDao2.saveHeader(db, NewsResponseHeader.fromContentValues(values));
            }
            break;
            case Uris.SCENARIO: {
                AlmeLorScenario scenario = QueryParams.parseScenario(uri);
                NewsDao2.clearScenarioItems(db, scenario);

                // The result is whatever updateItems returns for this scenario's table.
                result = NewsDao2.updateItems(db, scenario, values, selection, selectionArgs);
            }
            break;
        }

        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Returns no MIME type for any URI.
        return null;
    }

    public final Cursor queryHeader(SQLiteDatabase db, String where, String[] args) {
        try {
            // A null column list selects every column, with no grouping or ordering. Any exception
            // gives a null cursor.
            return db.query("tbl_newsresponseheader", null, where, args, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final Cursor queryScenario(SQLiteDatabase db, AlmeLorScenario info, String where, String[] args, Map<String, String> header) {
        try {
            // Group, having, order and limit come from the URI's query parameters, such as those
            // added by AlmeLorScenario.buildQueryUri. Any exception yields null.
            return db.query(
                    NewsItem.getTableName(info),
                    null,
                    where,
                    args,
                    QueryParams.groupOf(header),
                    QueryParams.havingOf(header),
                    QueryParams.orderOf(header),
                    QueryParams.limitOf(header)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final int deleteHeader(SQLiteDatabase db) {
        return NewsDao2.clearAllTables(db);
    }

    public int deleteScenario(SQLiteDatabase db, AlmeLorScenario info) {
        try {
            // execSQL returns no row count, so success is reported as 1.
            String sql = "DELETE FROM " + NewsItem.getTableName(info);
            db.execSQL(sql);
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    public void clearScenario(SQLiteDatabase db, AlmeLorScenario info) {
        // Passing null for both the selection and its arguments applies no row filter.
        NewsDao2.clearBodies(db, info, null, null);

        NewsDao2.deleteOldItems(db, info, 20);

        // copyAsType4 keeps byte 1 and rewrites bytes 2 and 3, so for 0x00020101 this call targets
        // 0x00020404, with -1 instead of 20.
        NewsDao2.deleteOldItems(db, info.copyAsType4(), -1);
    }

    public final List<NewsItem> toRecords(ContentValues[] vs) {
        // Returning null here makes bulkInsert return -1.
        if (vs == null || vs.length == 0) {
            return null;
        }

        List<NewsItem> records = new ArrayList<NewsItem>();
        for (int i = 0; i < vs.length; i++) {
            // Builds one NewsItem per ContentValues, in array order.
            records.add(NewsItem.fromContentValues(vs[i]));
        }
        return records;
    }

}
