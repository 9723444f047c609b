package app.background3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** The names of a database's own tables. */
public class TableNames {
    /** The tables of db, less SQLite's and Android's bookkeeping tables. */
    public static List<String> getTableNames(SQLiteDatabase db) {
        List<String> names = new ArrayList<String>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?",
                new String[] {"table"});
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (!name.startsWith("sqlite_") && !"android_metadata".equals(name)) {
                    names.add(name);
                }
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
