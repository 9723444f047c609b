/*
 * Keeps recovered-photo records in one SQLite table and reads them back. getInstance builds one
 * shared DAO on the application context. saveAll and deleteByPaths each wrap their per-item work
 * in one transaction, so a batch commits as a whole. saveAll sends each item through replaceRecord
 * on the same database handle. queryByType filters rows by a bit mask and passes the cursor to
 * readPhotos, which builds a RecoveredPhoto for each row.
 */
package app.photo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.special.base.application.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class PhotoRecoveryDao {

    /**
     * Set through double-checked locking in getInstance; volatile lets other threads see a fully
     * built instance once they skip the lock.
     */
    public static volatile PhotoRecoveryDao instance;

    public PhotoRecoveryDbHelper helper = null;

    public PhotoRecoveryDao(PhotoRecoveryDbHelper helper) {
        this.helper = helper;
    }

    public static PhotoRecoveryDao getInstance() {
        if (instance == null) {
            synchronized (PhotoRecoveryDao.class) {
                if (instance == null) {
                    instance = new PhotoRecoveryDao(new PhotoRecoveryDbHelper(BaseApplication.getContext()));
                }
            }
        }

        return instance;
    }

    /**
     * Because _path is UNIQUE, each replace removes any row with the same path and inserts the new
     * values, so saving a list twice leaves one row per path. An empty list commits nothing and
     * still returns true.
     */
    public boolean saveAll(List<RecoveredPhoto> appInfos) {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();
        try {
            for (RecoveredPhoto detailStatsEntity : appInfos) {
                replaceRecord(database, detailStatsEntity);
            }
            database.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
            return true;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns photos whose type has at least one bit of the mask. Returns null when no row matches
     * or the query throws. The cursor is closed afterwards; the shared database stays open.
     */
    public List<RecoveredPhoto> queryByType(int type) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = this.helper.getWritableDatabase();
            // rows whose type shares at least one flag with the given mask
            cursor = database.query(PhotoRecoveryDbHelper.TABLE_PHOTO_RECOVERY,
                    null,
                    PhotoRecoveryDbHelper._TYPE + "&" + type + "!=?",
                    new String[]{"0"},
                    null, null, null);
            return readPhotos(cursor);
        } catch (Exception ignore) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Deletes one row per element by exact path, all in one transaction. Paths not in the table
     * remove nothing, and the method returns true however many rows went.
     */
    public boolean deleteByPaths(List<RecoveredPhoto> paths) {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.beginTransaction();
        try {
            for (RecoveredPhoto appInfo : paths) {
                String whereClause = PhotoRecoveryDbHelper._PATH + "=?";
                String[] whereArgs = new String[]{appInfo.path};
                database.delete(PhotoRecoveryDbHelper.TABLE_PHOTO_RECOVERY, whereClause, whereArgs);
            }

            database.setTransactionSuccessful();
            return true;
        } finally {
            database.endTransaction();
        }
    }


    /**
     * Reads from the cursor's current position to its end and leaves closing it to the caller. The
     * list is created only on the first row, so an empty or exhausted cursor gives null, not an
     * empty list.
     */
    public final List<RecoveredPhoto> readPhotos(Cursor cursor) {
        List<RecoveredPhoto> result = null;
        while (cursor.moveToNext()) {
            if (result == null) {
                result = new ArrayList<>();
            }
            String path = cursor.getString(cursor.getColumnIndex(PhotoRecoveryDbHelper._PATH));
            long time = cursor.getLong(cursor.getColumnIndex(PhotoRecoveryDbHelper._DATE));
            int type = cursor.getInt(cursor.getColumnIndex(PhotoRecoveryDbHelper._TYPE));
            int operation = cursor.getInt(cursor.getColumnIndex(PhotoRecoveryDbHelper._OPERATION));
            RecoveredPhoto photo = new RecoveredPhoto();
            photo.path = path;
            photo.date = time;
            photo.type = type;
            photo.operation = operation;
            result.add(photo);
        }
        return result;
    }


    /**
     * Takes the caller's database so the write joins any transaction the caller has open, which
     * saveAll relies on.
     */
    public final void replaceRecord(SQLiteDatabase database, RecoveredPhoto entity) {
        ContentValues values = new ContentValues();
        values.put(PhotoRecoveryDbHelper._PATH, entity.path);
        values.put(PhotoRecoveryDbHelper._DATE, entity.date);
        values.put(PhotoRecoveryDbHelper._TYPE, entity.type);
        values.put(PhotoRecoveryDbHelper._OPERATION, entity.operation);
        database.replace(PhotoRecoveryDbHelper.TABLE_PHOTO_RECOVERY, null, values);
    }

}
