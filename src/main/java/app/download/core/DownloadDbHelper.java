/*
 * Wraps the download content provider in static helpers. Lookups query
 * DownloadContract.CONTENT_URI or a single row uri with getProjection and turn the rows into
 * DownloadItem objects through parseCursor. Control calls write control, status, only_wifi,
 * visibility and extra values through ContentResolver.update. Many methods fall back to
 * DownloadContext's context when given null. Calls made as user operations first read the row's
 * extra string with getExtra and store a user_op code in it (1 for pause, 2 for wifi-only);
 * isOnlyWifiRequested later reads that code so refreshAllItems can resume those rows.
 */
package app.download.core;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.download.DownloadContext;
import app.download.model.DownloadItem;
import app.download.provider.DownloadContract;
import app.download.util.ExtraParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates download rows through the download content provider.
 */
public class DownloadDbHelper {

    /**
     * Builds the row from params.toContentValues and inserts it under CONTENT_URI. Returns the
     * provider's uri for the new row, or null when no context, params, values or resolver is
     * available.
     */
    public static Uri insertDownload(Context context, DownloadParams params) {
        if (null == context) {
            context = DownloadContext.getInstance().getContext();
            if (null == context) {
                return null;
            }
        }
        if (null == params) {
            return null;
        }
        ContentValues values = params.toContentValues(context);
        if (null == values) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        if (null != resolver) {
            return resolver.insert(DownloadContract.CONTENT_URI, values);
        } else {
            return null;
        }

    }

    /**
     * Sets control to 1 on the row. With userOperate, the current extra is read back with a
     * separate query and rewritten with user_op 1; a row whose extra is empty gets no marker.
     */
    public static void pauseItem(Context context, Uri uri, boolean userOperate) {
        if (null == context) {
            context = DownloadContext.getInstance().getContext();
            if (null == context) {
                return;
            }
        }
        if (null == uri) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("control", 1);
        if (userOperate) {
            String extra = getExtra(context, uri);
            if (!TextUtils.isEmpty(extra)) {
                values.put("extra", ExtraParams.setParam(extra, "user_op", 1));
            }
        }
        ContentResolver resolver = context.getContentResolver();
        resolver.update(uri, values, null, null);
    }

    /**
     * Clears the pause control and puts status back to 190. It does not touch extra, so a stored
     * user_op marker stays.
     */
    public static void resumeItem(Context context, Uri uri) {
        if (null == context) {
            context = DownloadContext.getInstance().getContext();
        }
        if (null == context || null == uri) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("control", 0);
        values.put("status", 190);
        ContentResolver resolver = context.getContentResolver();
        resolver.update(uri, values, null, null);
    }

    /**
     * Returns true only when the provider reports at least one deleted row.
     */
    public static boolean deleteItem(Context context, Uri uri) {
        if (null == context) {
            context = DownloadContext.getInstance().getContext();
            if (null == context) {
                return false;
            }
        }
        if (null == uri) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        int ret = resolver.delete(uri, null, null);
        return ret > 0 ? true : false;
    }
    
    
    /**
     * Writes the wifi-only flag and, like resumeItem, resets control to 0 and status to 190. With
     * userOperate the extra gets user_op 2, which isOnlyWifiRequested later looks for.
     */
    public static void setOnlyWifi(Context context, Uri uri, boolean onlyWifi, boolean userOperate) {
        if (null == context) {
            context = DownloadContext.getInstance().getContext();
        }
        if (null == context || null == uri) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("control", 0);
        values.put("only_wifi", onlyWifi);
        values.put("status", 190);
        if (userOperate) {
            String extra = getExtra(context, uri);
            if (!TextUtils.isEmpty(extra)) {
                values.put("extra", ExtraParams.setParam(extra, "user_op", 2));
            }
        }
        ContentResolver resolver = context.getContentResolver();
        resolver.update(uri, values, null, null);
    }

    /**
     * Sets the visibility of the download item behind the given uri.
     */
    public static void setVisibility(Context context, Uri uri, int visibility) {
        if (null == context) {
            context = DownloadContext.getInstance().getContext();
        }
        if (null == context || null == uri) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("visibility", visibility);
        ContentResolver resolver = context.getContentResolver();
        resolver.update(uri, values, null, null);
    }

    /**
     * Passes an empty apk id, so getItemByApkIdAndUrl filters on the uri column alone and returns
     * a state 0 item instead of null when nothing matches.
     */
    public static DownloadItem findItemByUrl(Context context, String url, boolean checkFile) {
        return getItemByApkIdAndUrl(context, url, "", checkFile);
    }

    /**
     * With onlyWifi true, rewrites each row's own only_wifi value through setOnlyWifi, which also
     * resets control and status and marks user_op 2. With false, it resumes only rows whose extra
     * already carries user_op 2.
     */
    public static void refreshAllItems(Context context, boolean onlyWifi) {
        List<DownloadItem> items = getAllItems(context);
        if (null == items) {
            return;
        }
        for (DownloadItem item : items) {
            // A null entry ends the whole pass, so rows after it are left untouched.
            if (null == item) {
                return;
            }
            // Items whose getStatus() is 3 are skipped in both modes; parseCursor gives that state
            // to rows with a success status.
            if (item.getStatus() == 3) {
                continue;
            }
            if (onlyWifi) {
                setOnlyWifi(context, item.getUri(), item.onlyWifi, true);
                
            } else {
                if (isOnlyWifiRequested(item)) {
                    resumeItem(context, item.getUri());
                }
            }
        }
    }

    /**
     * Writes the raw status value alone, leaving control and extra as they are.
     */
    public static void setStatus(Context context, Uri uri, int status) {
        if (null == context) {
            context = DownloadContext.getInstance().getContext();
        }
        if (null == context || null == uri) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("status", status);
        ContentResolver resolver = context.getContentResolver();
        resolver.update(uri, values, null, null);
        Log.i("GMDLDMGR", String.format("DownloadDBProxy.setItemStatus : %d", status));
    }

    /**
     * Reads the row through getItemByUri with the file check off, so this lookup never deletes the
     * row. Returns null when the row or a context is missing.
     */
    public static String getExtra(Context context, Uri uri) {
        if (null == context) {
            context = DownloadContext.getInstance().getContext();
        }
        if (null == context || null == uri) {
            return null;
        }
        DownloadItem item = getItemByUri(context, uri, false);
        if (null == item) {
            return null;
        }
        return item.getExtra();
    }


    /**
     * Returns null rather than an empty list when there are no rows, when no context is found or
     * when the query throws. The cursor is closed in every case.
     */
    public static List<DownloadItem> getAllItems(Context context) {

        if (null == context) {
            context = DownloadContext.getInstance().getContext();
            if (null == context) {
                return null;
            }
        }
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(DownloadContract.CONTENT_URI, getProjection(), null, null, null);
            List<DownloadItem> items = parseCursor(cursor, false);
            return items;
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * parseCursor reads each of these columns by name, so a column it uses must stay in this list;
     * only_wifi is looked up with getColumnIndexOrThrow and throws when absent.
     */
    public static String[] getProjection() {
        return new String[]{
                "_id",
                "current_bytes",
                "total_bytes",
                "_data",
                "control",
                "status",
                "extra",
                "title",
                "apkid",
                "uri",
                "mimetype",
                "visibility",
                "only_wifi"
        };
    }

    /**
     * Returns null for a null or empty cursor, otherwise one item per row in cursor order. The
     * state comes from the first test that matches, in this order: paused status 8, success 3,
     * error 5, control 1 gives 4, waiting 7, status 192 gives 1, anything else 2. For example, a
     * row with status 192 and control 1 yields state 4, while an error status with control 1 still
     * yields 5.
     */
    public static List<DownloadItem> parseCursor(Cursor cursor, boolean checkFile) {
        if (null != cursor && 0 != cursor.getCount()) {
            List<DownloadItem> downloads = new ArrayList<DownloadItem>(cursor.getCount());
            List<Uri> retries = new ArrayList<Uri>();
            while (cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                long total = cursor.getLong(cursor.getColumnIndex("total_bytes"));
                long current = cursor.getLong(cursor.getColumnIndex("current_bytes"));
                Uri uri = ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                int control = cursor.getInt(cursor.getColumnIndex("control"));
                String extra = cursor.getString(cursor.getColumnIndex("extra"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                String apkid = cursor.getString(cursor.getColumnIndex("apkid"));
                String uriString = cursor.getString(cursor.getColumnIndex("uri"));
                String mimeType = cursor.getString(cursor.getColumnIndex("mimetype"));
                boolean visible = false;
                // A visibility of 0 counts as visible; any other value is hidden.
                if (0 == cursor.getInt(cursor.getColumnIndex("visibility"))) {
                    visible = true;
                }
                boolean onlyWifi = (1 == cursor.getInt(cursor.getColumnIndexOrThrow("only_wifi")));
                DownloadItem item = null;
                
                /* Rows whose downloaded file no longer exists are deleted after the scan. */
                if (!TextUtils.isEmpty(path) && checkFile && !new File(path).exists()) {
                    // The row is still added to the returned list; only its uri is queued for
                    // deletion.
                    retries.add(uri);
                }
                if (DownloadContract.isStatusPaused(status)) {
                    // paused
                    item = new DownloadItem(8);
                } else if (DownloadContract.isStatusSuccess(status)) {
                    // success
                    item = new DownloadItem(3);
                    item.setUriAndPath(uri, path);
                } else if (DownloadContract.isStatusError(status)) {
                    // failed
                    item = new DownloadItem(5);
                    item.setUri(uri);
                    item.setStatusCode(status);
                } else if (control == 1) {
                    // pause
                    item = new DownloadItem(4);
                    item.setUriAndProgress(uri, current, total);
                } else if (DownloadContract.isStatusWaiting(status)) {
                    // wait
                    item = new DownloadItem(7);
                    item.setUriAndProgress(uri, current, total);
                } else if (192 == status) {
                    // downloading
                    item = new DownloadItem(1);
                    item.setUriAndProgress(uri, current, total);
                } else {
                    item = new DownloadItem(2);
                    item.setUriAndProgress(uri, current, total);
                }
                // These setters run for every branch, so the byte counts and uri are set even for
                // states whose branch skipped setUriAndProgress.
                item.setTotalBytes(total);
                item.setCurrentBytes(current);
                item.setExtra(extra);
                item.setTitle(title);
                item.setApkId(apkid);
                item.setUri(uri);
                item.setUriString(uriString);
                item.setVisible(visible);
                item.onlyWifi = onlyWifi;
                // The field keeps the raw provider status, while the state chosen above went to
                // the constructor.
                item.status = status;
                item.mimeType = mimeType;
                downloads.add(item);
            }

            
            // Deletion uses DownloadContext's context rather than the caller's, and it runs while
            // the caller still holds the cursor open.
            for (Uri r : retries) {
                DownloadDbHelper.deleteItem(DownloadContext.getInstance().getContext(), r);
            }
            return downloads;
        } else {
            return null;
        }
    }

    /**
     * Does not fall back to DownloadContext. Returns null, not a state 0 item, when nothing
     * matches or the query throws.
     */
    public static DownloadItem getItemByUrl(Context context, String url) {
        if (null == context || TextUtils.isEmpty(url)) {
            return null;
        }
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(DownloadContract.CONTENT_URI, getProjection(), "uri=?", new String[]{url}, null);
            List<DownloadItem> items = parseCursor(cursor, false);
            if (null == items || 0 == items.size()) {
                return null;
            }
            // With duplicates, the first row in provider order is returned after logging.
            if (items.size() > 1) {
                Log.e("GMDLDMGR", "more than 1 download with same url.");
            }
            return items.get(0);
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Queries the given row uri directly. With checkFile, a missing file deletes the row, yet the
     * item is still returned.
     */
    public static DownloadItem getItemByUri(Context context, Uri uri, boolean checkFile) {
        if (null == context) {
            return null;
        }
        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(uri, getProjection(), null, null, null);
            List<DownloadItem> items = parseCursor(cursor, checkFile);
            if (null == items || 0 == items.size()) {
                return null;
            }
            return items.get(0);
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return null;
    }

    public static DownloadItem getItemByApkId(Context context, String apkid, boolean checkFile) {
        return getItemByApkIdAndUrl(context, "", apkid, checkFile);
    }

    /**
     * Looks up an item by url, apk id or both; returns an item with state 0 when nothing matches.
     */
    public static DownloadItem getItemByApkIdAndUrl(Context context, String url, String apkid, boolean checkFile) {

        if (null == context) {
            context = DownloadContext.getInstance().getContext();
            if (null == context) {
                return new DownloadItem(0);
            }
        }
        // Both keys empty gives a state 0 item without any query.
        if (TextUtils.isEmpty(apkid) && TextUtils.isEmpty(url)) {
            return new DownloadItem(0);
        }
        String where = "";
        String[] params = null;
        // The filter depends on which keys are set. A url with an empty apkid filters on uri
        // alone, an apkid with an empty url filters on apkid alone, and both set must match both
        // columns.
        if (!TextUtils.isEmpty(url) && TextUtils.isEmpty(apkid)) {
            where = "uri = ?";
            params = new String[]{url};
        } else if (!TextUtils.isEmpty(apkid) && TextUtils.isEmpty(url)) {
            where = "apkid = ?";
            params = new String[]{apkid};
        } else {
            where = "apkid=? and uri=? ";
            params = new String[]{apkid, url};
        }
        Cursor cursor = null;
        List<DownloadItem> items = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(DownloadContract.CONTENT_URI, getProjection(), where, params, null);
            items = parseCursor(cursor, checkFile);
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // A query that throws leaves items null, so a failure also comes back as a state 0 item,
        // never as null.
        if (null != items && items.size() > 0) {
            return items.get(0);
        } else {
            return new DownloadItem(0);
        }
    }

    /**
     * Returns whether the user switched this item to wifi-only downloading.
     */
    public static boolean isOnlyWifiRequested(DownloadItem item) {
        if (null == item || TextUtils.isEmpty(item.getExtra())) {
            return false;
        }
        // A missing user_op key reads as -1, so only an explicit 2, written by setOnlyWifi with
        // userOperate, counts.
        int OnlyWifiRequested = ExtraParams.getParam(item.getExtra(), "user_op", -1);
        if (OnlyWifiRequested == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pauses each row returned by getAllItems through pauseItem; nothing here resumes, and a null
     * entry stops the loop early.
     */
    public static void pauseOrResumeAll(Context context, boolean userOperate) {
        List<DownloadItem> items = getAllItems(context);
        if (null == items) {
            return;
        }
        for (DownloadItem item : items) {
            if (null == item) {
                return;
            }
            pauseItem(context, item.getUri(), userOperate);
        }
    }

    /**
     * Returns true once all three arguments are non-null, however many rows the update changed.
     */
    public static boolean updateItem(Context context, Uri uri, ContentValues values) {
        if (null != context && null != uri && null != values) {
            ContentResolver resolver = context.getContentResolver();
            resolver.update(uri, values, null, null);
            return true;
        } else {
            return false;
        }
    }
}
