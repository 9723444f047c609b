/*
 * Opens the "ad_sdk.db" database at schema version 1 and has AdConfig create the "posinfo" table
 * the first time the database is made.
 */
package ad.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ad.config.model.AdConfig;

public class AdSqliteHelper extends SQLiteOpenHelper {

    public AdSqliteHelper(Context context) {
        super(context, "ad_sdk.db", null, 1);
    }

    public void onCreate(SQLiteDatabase database) {
        AdConfig.createTable(database, "posinfo");
    }

    /**
     * Any version change drops "posinfo" and recreates it, so its stored rows are discarded rather
     * than migrated.
     */
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        AdConfig.dropTable(database, "posinfo");
        onCreate(database);
    }
}
