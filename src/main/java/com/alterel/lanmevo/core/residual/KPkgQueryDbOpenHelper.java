package com.alterel.lanmevo.core.residual;

import android.content.Context;

import com.alterel.lanmevo.core.base.DbHelper;

import java.util.HashMap;
import java.util.Map;

/** One helper per local residual cache database, for the app's context given to init. */
public class KPkgQueryDbOpenHelper {

    private static Context appContext;
    private static final Map<String, DbHelper> HELPERS = new HashMap<String, DbHelper>();

    public static synchronized void init(Context context) {
        if (appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            HELPERS.clear();
        }
    }

    public static synchronized DbHelper getHelper(String dbName) {
        if (appContext == null) {
            return null;
        }
        DbHelper helper = HELPERS.get(dbName);
        if (helper == null) {
            helper = new DbHelper(appContext, dbName);
            HELPERS.put(dbName, helper);
        }
        return helper;
    }
}
