package com.alterel.util;

import android.database.sqlite.SQLiteDatabase;

/** Opens a data file that the app reads, such as the scan rules copied in from the assets. */
public class DatabaseOpener {
    /** Throws when the file is missing or is no database. */
    public static SQLiteDatabase openDatabase(String path) {
        return SQLiteDatabase.openDatabase(path, null,
                SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
}
