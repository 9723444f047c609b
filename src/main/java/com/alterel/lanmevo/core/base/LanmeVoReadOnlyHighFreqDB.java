package com.alterel.lanmevo.core.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alterel.keniu.security.update.FileUtils;
import com.alterel.lanmevo.Question;

import java.io.File;

/**
 * The residual data that ships with the app (the version.ini data file of the given name, put in
 * place and kept up to date by the rule data update), opened read-only.
 */
public class LanmeVoReadOnlyHighFreqDB extends CloudDbHolder {

    public final Context context;
    public final Question config;
    public final String name;

    public LanmeVoReadOnlyHighFreqDB(Context context, Question config, String name) {
        this.context = context;
        this.config = config;
        this.name = name;
    }

    @Override
    public SQLiteDatabase open() {
        File file = new File(FileUtils.getInstance().getPath(name));
        if (!file.isFile()) {
            return null;
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
