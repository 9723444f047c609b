package com.alterel.lanmevo.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens (and on first use creates) a local cache database of the residual lookups: the dir and
 * package results the cloud or the data gave, with the time they were stored.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists dirquery (dirid integer, queryresult integer, cleantype integer,"
                + " time integer, dirs text, pkgs text, repkgs text, dir text primary key, contenttype integer,"
                + " cmtype integer)");
        db.execSQL("create table if not exists pkgquery (pkgid integer, time integer, dirs text, pkg text primary key)");
        db.execSQL("create table if not exists langquery (dirid integer, lang text, name text, alert text, desc text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
