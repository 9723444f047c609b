/*
 * Static helpers over a caller-supplied SQLiteDatabase, working on one item table per scenario
 * (named by NewsItem.getTableName) and on tbl_newsresponseheader, where rows are keyed by the
 * scenario's hex id. Items enter through saveItem, which inserts and, if that fails, deletes by
 * contentid and inserts again. The batch methods number items in x_seq before saving them, and
 * getMaxSeq/getMinSeq read the current extremes. clearBodies blanks bodies, and the size queries
 * treat an empty body as not yet fetched. The class holds no state, and most methods catch
 * exceptions and return sentinels (-1, -2, null or an empty list) instead of throwing.
 */
package app.storage2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.WorkerThread;

import com.special.news.model.AlmeLorScenario;

import app.background3.TableNames;
import news.DebugLog;
import news.config.NewsItem;
import news.config.NewsResponseHeader;

import java.util.ArrayList;
import java.util.List;

public class NewsDao2 {

    @WorkerThread
    public static long insertItem(SQLiteDatabase db, AlmeLorScenario scenario, NewsItem item) {
        // Stays -1 when the insert throws, which matches the -1 that SQLiteDatabase.insert itself
        // returns on failure, so callers test for a single failure value.
        long rowId = -1;
        try {
            rowId = db.insert(NewsItem.getTableName(scenario), null, item.toContentValues());
        } catch (Exception e) {
            DebugLog.error(e.getStackTrace());
        }
        return rowId;
    }

    @WorkerThread
    public static List<NewsItem> queryItems(SQLiteDatabase db, AlmeLorScenario scenario, String[] projection, String selection,
                                            String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return queryItems(db, scenario, projection, selection, selectionArgs, groupBy, having, orderBy, limit, true);
    }

    @WorkerThread
    public static List<NewsItem> queryItems(SQLiteDatabase db, AlmeLorScenario scenario, String[] projection, String selection,
                                            String[] selectionArgs, String groupBy, String having, String orderBy, String limit, boolean fetchBodyData) {
        List<NewsItem> itemList = new ArrayList<>();
        Cursor cursor = null;

        try {
            // If the query or a row read throws, the rows read so far are still returned and the
            // cursor is closed in finally.
            cursor = db.query(NewsItem.getTableName(scenario), projection, selection, selectionArgs, groupBy, having, orderBy, limit);
            NewsItem item;
            // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                item = new NewsItem();
                item.fromCursor(cursor);
                itemList.add(item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return itemList;
    }

    /**
     * Keeps the newest `limit` rows by _id and deletes the rest one at a time; when columns is
     * non-null it must include _id. Example: 10 matching rows with limit 3 gives a cursor
     * positioned at index 3, and the 7 older ids are deleted.
     */
    public static int trimRows(SQLiteDatabase db, String table, String[] columns, String selection,
                               String[] selectionArgs, int limit) {
        if (db == null) {
            return -1;
        }

        if (limit < 0) {
            // A negative limit becomes 1, so at least the newest row survives; a limit of 0
            // deletes every matching row.
            limit = 1;
        }

        int affected = 0;
        Cursor cursor = null;

        try {
            cursor = db.query(table, columns, selection, selectionArgs, null, null, "_id DESC");
            List<Integer> ids = new ArrayList<>();

            if (cursor != null && cursor.getCount() > limit) {
                cursor.moveToPosition(limit);
                while (!cursor.isAfterLast()) {
                    ids.add(cursor.getInt(cursor.getColumnIndex("_id")));
                    cursor.moveToNext();
                }
            }

            if (!ids.isEmpty()) {
                for (int id : ids) {
                    int rows = db.delete(table, "_id=?", new String[]{String.valueOf(id)});
                    // delete returns a row count, so this counts each delete call that did not
                    // throw; a throwing delete ends the loop and the count so far is returned.
                    if (rows >= 0) {
                        affected++;
                    }
                }
            }

        } catch (Exception e) {
            DebugLog.error(e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return affected;
    }

    public static int updateItems(SQLiteDatabase db, AlmeLorScenario scenario, ContentValues c, String where, String[] args) {
        try {
            // Returns the number of rows changed, or -1 when the update throws.
            return db.update(NewsItem.getTableName(scenario), c, where, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static void clearBodies(SQLiteDatabase db, AlmeLorScenario scenario, String selection, String[] bindArgs) {
        try {
            ContentValues values = new ContentValues();
            // Pairs with querySumUnfetchedSizes, which selects rows whose body is '' and so treats
            // these rows as unfetched again.
            values.put("body", "");
            db.update(NewsItem.getTableName(scenario), values, selection, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int deleteItems(SQLiteDatabase db, AlmeLorScenario scenario, String where,
                                  String[] whereArgs) {
        if (db == null) {
            return -1;
        }

        // Unlike its neighbours, this method does not catch, so SQL errors reach the caller.
        return db.delete(NewsItem.getTableName(scenario), where, whereArgs);
    }

    public static int deleteOldItems(SQLiteDatabase db, AlmeLorScenario scenario, int remain) {
        // Keeps the `remain` newest rows by _id across the whole scenario table; see trimRows for
        // what happens when `remain` is negative.
        return trimRows(db, NewsItem.getTableName(scenario), null, null, null, remain);
    }

    public static int deleteItem(SQLiteDatabase db, AlmeLorScenario scenario, NewsItem item) {
        // -2 means the delete threw, which lets saveItem tell that apart from a delete that
        // matched 0 rows.
        int rows = -2;
        try {
            rows = db.delete(NewsItem.getTableName(scenario), "contentid=?", new String[]{item.getContentId()});
        } catch (Exception e) {
            DebugLog.error(e.getStackTrace());
        }
        return rows;
    }

    public static void deleteScenarioItems(SQLiteDatabase db, AlmeLorScenario scenario) {
        try {
            // Only header rows are deleted: one for the scenario and one for its copyAsType4
            // variant, each matched by hex id.
            db.delete("tbl_newsresponseheader", "scenario=?",
                    new String[]{scenario.getHexId()});
            db.delete("tbl_newsresponseheader", "scenario=?",
                    new String[]{scenario.copyAsType4().getHexId()});
        } catch (Exception e) {
            DebugLog.error(e.getStackTrace());
        }
    }

    @WorkerThread
    public static long saveItem(SQLiteDatabase db, AlmeLorScenario scenario, NewsItem item) {
        long rowId = insertItem(db, scenario, item);

        int rows = -2;

        // A failed insert leads to deleting the row with the same contentid; if the first insert
        // worked, rows stays -2 and no second insert happens.
        if (rowId == -1) {
            rows = deleteItem(db, scenario, item);
        }

        // replace news
        if (rows != -2) {
            // Runs whenever the delete did not throw, even if it removed 0 rows, so the result can
            // still be -1.
            rowId = insertItem(db, scenario, item);
        }

        return rowId;
    }

    public static int insertItems(SQLiteDatabase db, AlmeLorScenario scenario, List<NewsItem> items) {
        long insertedItems = 0;

        for (NewsItem item : items) {
            long rowId = saveItem(db, scenario, item);
            // Counts only positive row ids, so a failed save (-1) is not counted.
            if (rowId > 0)
                insertedItems++;
        }

        return (int) insertedItems;
    }

    public static int insertItemsSequential(SQLiteDatabase db, AlmeLorScenario scenario, int seq, List<NewsItem> items, boolean useTransaction) {
        if (db == null) {
            return -1;
        }

        int inserted = 0;

        try {
            if (useTransaction) {
                db.beginTransaction();
            }
            for (NewsItem item : items) {
                // Pre-increment: with seq 5 and three items, the items get 5+1, 5+2 and 5+3, that
                // is 6, 7 and 8, in list order, directly after the given value.
                item.setSeq(++seq);
                // Without a transaction, each save takes effect on its own, and a throw stops the
                // loop with the earlier saves kept.
                if (saveItem(db, scenario, item) >= 0) {
                    ++inserted;
                }
            }

            if (useTransaction) {
                db.setTransactionSuccessful();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // with a transaction the result depends only on whether it could be ended
            if (useTransaction) {
                inserted = endTransactionSafely(db) ? items.size() : 0;
            }
        }
        return inserted;
    }

    public static int insertItemsReversed(SQLiteDatabase db, AlmeLorScenario scenario, int seq, List<NewsItem> items, boolean useTransaction) {
        if (db == null) {
            return -1;
        }

        int inserted = 0;

        try {
            if (useTransaction) {
                db.beginTransaction();
            }

            int cnt = items.size();

            for (NewsItem item : items) {
                // Post-decrement gives values below seq in list order: with seq 100 and three
                // items they get 97, 98 and 99. Passing getMinSeq therefore places the batch
                // before the existing rows.
                item.setSeq(seq - cnt--);

                if (saveItem(db, scenario, item) >= 0) {
                    ++inserted;
                }

            }

            if (useTransaction) {
                db.setTransactionSuccessful();
            }

        } catch (Exception e) {
            DebugLog.error(e.getStackTrace());
        } finally {
            // with a transaction the result depends only on whether it could be ended
            if (useTransaction) {
                inserted = endTransactionSafely(db) ? items.size() : 0;
            }
        }

        return inserted;
    }

    @WorkerThread
    public static boolean endTransactionSafely(SQLiteDatabase db) {
        boolean result = false;
        try {
            // True only when endTransaction returns without throwing; a failure is printed, not
            // rethrown.
            db.endTransaction();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Cursor querySumUnfetchedSizes(SQLiteDatabase db, AlmeLorScenario scenario, String limit) {
        // `limit` is concatenated into the SQL, so it must be a numeric string. The result sums
        // bodysize over the first `limit` rows with an empty body, taken in ascending x_seq order.
        String query = "select sum(bodysize) from (" +
                " select bodysize" +
                " from " + NewsItem.getTableName(scenario) +
                " WHERE body = '' ORDER BY x_seq ASC "
                + " limit " + limit +
                " )";
        try {
            // The caller owns the returned one-column cursor and must close it. SQL sum over no
            // rows yields NULL, and null is returned if the query throws.
            return db.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Cursor querySumBodySize(SQLiteDatabase db, AlmeLorScenario scenario) {
        // Totals bodysize only over rows whose body is non-empty, the opposite set from
        // querySumUnfetchedSizes.
        String query = "select sum(bodysize) from " +
                NewsItem.getTableName(scenario) + " WHERE body != ''";

        try {
            return db.rawQuery(query, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @WorkerThread
    public static int saveHeader(SQLiteDatabase db, NewsResponseHeader header) {
        long rowId = 0;
        try {
            // Refreshed before toContentValues so that both the update and the insert path store
            // the new expiry.
            header.updateExpiredTime();

            ContentValues cv = header.toContentValues();
            // Update first and insert only if no row matched, so each scenario hex id keeps one
            // header row.
            int affected = db.update("tbl_newsresponseheader", cv, "scenario=?", new String[]{header.getScenario().getHexId()});
            if (affected > 0) {
                if (DebugLog.enabled) {
                    DebugLog.print(" HEADER UPDATE : " + header.getScenario());
                }
            } else {
                rowId = db.insert("tbl_newsresponseheader", null, header.toContentValues());
                if (DebugLog.enabled) {
                    DebugLog.print(" HEADER INSERT : " + header.getScenario());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            rowId = -1;
        }
        // Returns 0 after an update, the new row id (cast to int) after an insert, and -1 if
        // anything threw.
        return (int) rowId;
    }


    public static int getMaxSeq(SQLiteDatabase db, AlmeLorScenario scenario) {
        if (db == null) {
            return 0;
        }
        // Reads the single row with the highest x_seq; 0 is returned for a null db or an empty
        // table, which callers cannot tell apart from a stored seq of 0.
        List<NewsItem> list = queryItems(db, scenario, null, null, null, null, null, "x_seq DESC", "1");
        if (list.isEmpty()) {
            return 0;
        }
        return list.get(0).getSeq();
    }

    public static int getMinSeq(SQLiteDatabase db, AlmeLorScenario scenario) {
        if (db == null) {
            return 0;
        }
        // Same as getMaxSeq, but with ascending order, so the lowest x_seq is returned; this is
        // the value insertItemsReversed expects as seq.
        List<NewsItem> list = queryItems(db, scenario, null, null, null, null, null, "x_seq ASC", "1");
        if (list.isEmpty()) {
            return 0;
        }
        return list.get(0).getSeq();
    }

    public static void clearScenarioItems(SQLiteDatabase db, AlmeLorScenario cdoScenario) {
        if (db == null) {
            return;
        }

        // Only passes the scenario to NewsItem.createScenarioTable; nothing happens when db is
        // null.
        NewsItem.createScenarioTable(db, cdoScenario);
    }

    public static void clearHeaderTable(SQLiteDatabase db) {
        if (db == null) {
            return;
        }
        NewsResponseHeader.createTable(db);
    }

    public static int clearAllTables(SQLiteDatabase db) {
        if (db == null) {
            return -1;
        }

        try {
            List<String> tableNames = TableNames.getTableNames(db);
            if (tableNames != null && !tableNames.isEmpty()) {
                for (String tableName : tableNames) {
                    // Deletes rows but keeps each table. Without a transaction, tables emptied
                    // before a failing statement stay empty while -1 is returned.
                    db.execSQL("DELETE FROM " + tableName);
                }
            }
        } catch (Exception e) {
            return -1;
        }

        return 1;
    }

}
