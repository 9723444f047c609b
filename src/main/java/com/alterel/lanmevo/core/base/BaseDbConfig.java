package com.alterel.lanmevo.core.base;

import android.database.sqlite.SQLiteDatabase;

/** A local cache database, opened through the helper its subclass names. */
public abstract class BaseDbConfig extends CloudDbHolder {

    public abstract DbHelper getDbHelper(String dbName);

    public abstract String getDbFilePath();

    public abstract String getDescFilePath();

    public abstract String getDbName();

    public abstract String getLocalDbPath();

    @Override
    public SQLiteDatabase open() {
        DbHelper helper = getDbHelper(getDbName());
        return helper == null ? null : helper.getWritableDatabase();
    }
}
