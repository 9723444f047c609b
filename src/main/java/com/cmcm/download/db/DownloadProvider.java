package com.cmcm.download.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import app.download.core.DownloadThread;
import app.download.model.DownloadInfo;
import app.download.provider.DownloadContract;
import app.download.util.DownloadHandlerHolder;
import app.download.util.TaskExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The download table (DownloadContract.CONTENT_URI, one row a download, CONTENT_URI/id one row)
 * and the scheduler of its runs: a queued row (status 190) starts a DownloadThread when it is
 * inserted or resumed (control back to 0); control 1 pauses a run and deleting a row cancels it;
 * a run that ends to be retried (status 193, numfailed above 0) starts again after the delay it
 * stored in "method"; b() restarts at app start the rows that were queued, running or waiting.
 */
public class DownloadProvider extends ContentProvider {

    public static final String TABLE = "downloads";

    public static final String PENDING = "control=0 AND status IN (190,192,193,194)";

    /** The rows whose run goes on, by id. */
    public static final Map<Long, DownloadInfo> running = new HashMap<Long, DownloadInfo>();

    public SQLiteOpenHelper dbHelper;

    public static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            super(context, "downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT, apkid TEXT,"
                    + " title TEXT, hint TEXT, _data TEXT, mimetype TEXT, status INTEGER DEFAULT 190,"
                    + " control INTEGER DEFAULT 0, current_bytes INTEGER DEFAULT 0, total_bytes INTEGER DEFAULT -1,"
                    + " only_wifi INTEGER DEFAULT 0, visibility INTEGER DEFAULT 0, extra TEXT, etag TEXT,"
                    + " referer TEXT, lastmod INTEGER, method INTEGER DEFAULT 0, numfailed INTEGER DEFAULT 0)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Restarts the rows that were queued, running or waiting when the app last stopped.
     */
    public static void b() {
        Context context = DownloadHandlerHolder.getContext();
        if (context != null) {
            startRuns(context, null, null);
        }
    }

    /**
     * Starts a run for each pending row that matches the selection and has none going.
     */
    public static void startRuns(Context context, String selection, String[] args) {
        String where = selection == null ? PENDING : PENDING + " AND (" + selection + ")";
        Cursor cursor = context.getContentResolver().query(DownloadContract.CONTENT_URI, null, where, args, null);
        if (cursor == null) {
            return;
        }
        List<DownloadInfo> infos = new ArrayList<DownloadInfo>();
        try {
            while (cursor.moveToNext()) {
                DownloadInfo info = readInfo(cursor);
                synchronized (running) {
                    if (!running.containsKey(info.id)) {
                        running.put(info.id, info);
                        infos.add(info);
                    }
                }
            }
        } finally {
            cursor.close();
        }
        for (DownloadInfo info : infos) {
            new DownloadThread(context, info).start();
        }
    }

    public static DownloadInfo readInfo(Cursor c) {
        DownloadInfo info = new DownloadInfo();
        info.id = c.getLong(c.getColumnIndexOrThrow("_id"));
        info.uri = c.getString(c.getColumnIndexOrThrow("uri"));
        info.packageName = c.getString(c.getColumnIndexOrThrow("apkid"));
        info.mimeType = c.getString(c.getColumnIndexOrThrow("mimetype"));
        info.filePath = c.getString(c.getColumnIndexOrThrow("_data"));
        info.fileNameHint = c.getString(c.getColumnIndexOrThrow("hint"));
        info.extras = c.getString(c.getColumnIndexOrThrow("extra"));
        info.etag = c.getString(c.getColumnIndexOrThrow("etag"));
        // DownloadThread stores Last-Modified under "referer".
        info.lastModified = c.getString(c.getColumnIndexOrThrow("referer"));
        info.totalBytes = c.getLong(c.getColumnIndexOrThrow("total_bytes"));
        info.numFailed = c.getInt(c.getColumnIndexOrThrow("numfailed"));
        info.redirectCount = c.getInt(c.getColumnIndexOrThrow("method")) >>> 28;
        info.controlState = c.getInt(c.getColumnIndexOrThrow("control"));
        info.notifyCompleted = c.getInt(c.getColumnIndexOrThrow("visibility")) == 0;
        return info;
    }

    @Override
    public boolean onCreate() {
        dbHelper = new DbHelper(getContext());
        return true;
    }

    /**
     * For CONTENT_URI/id, "_id=?" is added to the selection and the id to its arguments.
     */
    public static String whereOf(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    public static String[] argsOf(Uri uri, String[] args) {
        if (!isItem(uri)) {
            return args;
        }
        List<String> all = new ArrayList<String>();
        all.add(uri.getLastPathSegment());
        if (args != null) {
            all.addAll(Arrays.asList(args));
        }
        return all.toArray(new String[0]);
    }

    public static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() > 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, projection, whereOf(uri, selection),
                argsOf(uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), DownloadContract.CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return isItem(uri) ? "vnd.android.cursor.item/download" : "vnd.android.cursor.dir/download";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(TABLE, null, values);
        if (id < 0) {
            return null;
        }
        notifyChange();
        startRuns(getContext(), "_id=?", new String[]{String.valueOf(id)});
        return ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where = whereOf(uri, selection);
        String[] args = argsOf(uri, selectionArgs);
        List<Long> ids = idsOf(where, args);
        int count = dbHelper.getWritableDatabase().update(TABLE, values, where, args);
        if (count > 0) {
            notifyChange();
        }
        Integer control = values.getAsInteger("control");
        Integer numFailed = values.getAsInteger("numfailed");
        for (Long id : ids) {
            if (control != null) {
                DownloadInfo info;
                synchronized (running) {
                    info = running.get(id);
                }
                if (info != null) {
                    synchronized (info) {
                        info.controlState = control;
                    }
                } else if (control == 0) {
                    startRuns(getContext(), "_id=?", new String[]{String.valueOf(id)});
                }
            }
            if (numFailed != null) {
                // A run writes numfailed in its final record: the run is over.
                synchronized (running) {
                    running.remove(id);
                }
                Integer status = values.getAsInteger("status");
                if (status != null && status == 193 && numFailed > 0) {
                    Integer method = values.getAsInteger("method");
                    scheduleRetry(id, method == null ? 0 : method & 0x0FFFFFFF);
                }
            }
        }
        return count;
    }

    public void scheduleRetry(final long id, int delayMs) {
        final Context context = getContext();
        TaskExecutor.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startRuns(context, "_id=?", new String[]{String.valueOf(id)});
            }
        }, delayMs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = whereOf(uri, selection);
        String[] args = argsOf(uri, selectionArgs);
        for (Long id : idsOf(where, args)) {
            synchronized (running) {
                DownloadInfo info = running.remove(id);
                if (info != null) {
                    info.cancelFlag = 490;
                }
            }
        }
        int count = dbHelper.getWritableDatabase().delete(TABLE, where, args);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    public List<Long> idsOf(String where, String[] args) {
        List<Long> ids = new ArrayList<Long>();
        Cursor c = dbHelper.getReadableDatabase().query(TABLE, new String[]{"_id"}, where, args, null, null, null);
        try {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        } finally {
            c.close();
        }
        return ids;
    }

    public void notifyChange() {
        getContext().getContentResolver().notifyChange(DownloadContract.CONTENT_URI, null);
    }
}
