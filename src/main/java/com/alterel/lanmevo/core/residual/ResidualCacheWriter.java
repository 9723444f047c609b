package com.alterel.lanmevo.core.residual;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.alterel.lanmevo.CloudDatabase;
import com.alterel.lanmevo.Question;
import com.alterel.lanmevo.core.base.BaseDbConfig;
import com.alterel.lanmevo.core.base.CloudDbHolder;

import java.util.ArrayList;
import java.util.Collection;

/** Keeps the results of answered queries in the local caches, stamped with the time. */
public class ResidualCacheWriter {

    public final BaseDbConfig dirDb;
    public final BaseDbConfig pkgDb;

    public ResidualCacheWriter(Context context, Question config, BaseDbConfig dirDb, BaseDbConfig pkgDb) {
        this.dirDb = dirDb;
        this.pkgDb = pkgDb;
    }

    public void writeDirs(Collection entries) {
        CloudDbHolder.DbRef ref = dirDb.acquire();
        if (ref == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            for (Object o : entries) {
                CloudDatabase.DirQueryData e = (CloudDatabase.DirQueryData) o;
                if (e.errorCode != 0 || e.result == null) {
                    continue;
                }
                ContentValues v = new ContentValues();
                v.put("dirid", e.result.dirId);
                v.put("queryresult", e.result.queryResult);
                v.put("cleantype", e.result.cleanType);
                v.put("time", now);
                v.put("dirs", join(e.result.dirs));
                v.put("pkgs", join(e.result.pkgs));
                v.put("repkgs", join(e.result.rePkgs));
                v.put("dir", ((ResidualInnerData.DirData) e.innerData).queryKey);
                v.put("contenttype", e.result.contentType);
                v.put("cmtype", e.result.cmType);
                ref.database.insertWithOnConflict("dirquery", null, v, SQLiteDatabase.CONFLICT_REPLACE);
                if (e.result.langInfo != null) {
                    ContentValues langValues = new ContentValues();
                    langValues.put("dirid", e.result.dirId);
                    langValues.put("lang", e.language);
                    langValues.put("name", e.result.langInfo.name);
                    langValues.put("alert", e.result.langInfo.alert);
                    langValues.put("desc", e.result.langInfo.desc);
                    ref.database.insert("langquery", null, langValues);
                }
            }
        } finally {
            ref.holder.release();
        }
    }

    public void writePkgs(Collection entries) {
        CloudDbHolder.DbRef ref = pkgDb.acquire();
        if (ref == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            for (Object o : entries) {
                CloudDatabase.PkgQueryData e = (CloudDatabase.PkgQueryData) o;
                if (e.errorCode != 0 || e.result == null) {
                    continue;
                }
                ArrayList<String> dirs = new ArrayList<String>();
                if (e.result.dirItems != null) {
                    for (Object d : e.result.dirItems) {
                        dirs.add(((CloudDatabase.PkgQueryDirItem) d).dir);
                    }
                }
                ContentValues v = new ContentValues();
                v.put("pkgid", e.result.pkgId);
                v.put("time", now);
                v.put("dirs", join(dirs));
                v.put("pkg", ((ResidualInnerData.PkgData) e.innerData).queryKey);
                ref.database.insertWithOnConflict("pkgquery", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } finally {
            ref.holder.release();
        }
    }

    private static String join(Collection items) {
        return items == null || items.isEmpty() ? null : TextUtils.join(",", items);
    }
}
