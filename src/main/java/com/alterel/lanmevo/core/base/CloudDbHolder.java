package com.alterel.lanmevo.core.base;

import android.database.sqlite.SQLiteDatabase;

import com.alterel.util.ErrorLog;

/**
 * One database, opened on the first acquire and kept open until close; each acquire hands out a
 * reference that its holder's release gives back. Null when the database cannot be opened.
 */
public abstract class CloudDbHolder {

    public SQLiteDatabase database;
    public int references;

    public static class DbRef {
        public final SQLiteDatabase database;
        public final CloudDbHolder holder;

        public DbRef(SQLiteDatabase database, CloudDbHolder holder) {
            this.database = database;
            this.holder = holder;
        }
    }

    public abstract SQLiteDatabase open();

    public synchronized DbRef acquire() {
        if (database == null || !database.isOpen()) {
            try {
                database = open();
            } catch (RuntimeException e) {
                ErrorLog.log(e);
                database = null;
            }
        }
        if (database == null) {
            return null;
        }
        references++;
        return new DbRef(database, this);
    }

    public synchronized void release() {
        if (references > 0) {
            references--;
        }
    }

    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        references = 0;
    }
}
