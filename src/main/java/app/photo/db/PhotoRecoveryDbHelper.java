/*
 * Creates and opens the version-1 photo_recovery.db file and defines the table and column names
 * that PhotoRecoveryDao uses. The constants are protected so that classes in the same package can
 * build queries from them.
 */
package app.photo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PhotoRecoveryDbHelper extends SQLiteOpenHelper {
    protected final static String TABLE_PHOTO_RECOVERY = "photo_recovery";

    protected static final String _PATH = "_path";
    protected static final String _DATE = "_date";
    protected static final String _TYPE = "_type";
    protected static final String _OPERATION = "_operation";


    /**
     * Used only as the autoincrement key in the schema; the DAO never reads or writes it.
     */
    protected static final String _ID = "_id";

    public PhotoRecoveryDbHelper(Context context) {
        super(context, "photo_recovery.db", null, 1);
    }

    /**
     * The UNIQUE constraint on _path is what turns the DAO's replace into an overwrite by path
     * rather than a duplicate insert.
     */
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_PHOTO_RECOVERY + " (" +
                _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                _PATH + " TEXT UNIQUE, " +
                _DATE + " INTEGER, " +
                _TYPE + " INTEGER, " +
                _OPERATION + " INTEGER" +
                ");";
    }

    /**
     * Runs only when the database file is first created; IF NOT EXISTS keeps a repeated call
     * harmless.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 创建表
        sqLiteDatabase.execSQL(createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}
