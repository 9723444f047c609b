/*
 * Lends out a lazily opened SqliteDatabaseHelper under a reference count and posts its release
 * check to the main thread after callers return it. The lock and count are static, so every holder
 * and subclass shares one count.
 */
package com.alterel.appdata;

import android.os.Handler;
import android.os.Looper;

import com.alterel.util.ErrorLog;
import com.alterel.util.SqliteDatabaseHelper;

import app.cleanup.CheckRunnable;

public class RefCountedHolder {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    public static final Object LOCK = new Object();
    public static int refCount = 0;

    public String key = null;
    public SqliteDatabaseHelper resource;

    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable releaseTask = new CheckRunnable(this);

    public static Object getLock() {
        return LOCK;
    }

    public static int getRefCount() {
        return refCount;
    }

    private void releaseResource() {
        try {
            if (resource != null) {
                resource.close();
                resource = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps TYPE_FIRST, TYPE_SECOND and TYPE_THIRD to their subclass singletons; any other value
     * returns null.
     */
    public static RefCountedHolder create(int type) {
        if (type == TYPE_FIRST) {
            return PrimaryDbHolder.getInstance();
        } else if (type == TYPE_SECOND) {
            return SecondaryDbHolder.getInstance();
        } else if (type == TYPE_THIRD) {
            return Question.getInstance();
        }
        return null;
    }

    public RefCountedHolder(String key) {
        this.key = key;
    }

    /**
     * If opening fails the increment is undone and null is returned, so a failed acquire leaves
     * the count unchanged.
     */
    public SqliteDatabaseHelper acquire() {
        synchronized (LOCK) {
            refCount++;
            if (resource == null) {
                resource = loadResource(key);
            }
            if (resource == null) {
                refCount--;
            }
            return resource;
        }
    }

    private SqliteDatabaseHelper loadResource(String key) {
        try {
            SqliteDatabaseHelper helper = new SqliteDatabaseHelper();
            // Only an open result of 0 counts as success; any other code or an exception yields
            // null.
            int result = helper.open(key);
            if (result == 0) {
                resource = helper;
                return resource;
            }
        } catch (Exception e) {
            ErrorLog.log(e);
        }
        return null;
    }

    public static void forceRelease(RefCountedHolder holder) {
        holder.releaseResource();
    }

    public void release(SqliteDatabaseHelper resource) {
        if (resource == null) {
            return ;
        }
        synchronized (LOCK) {
            refCount--;
        }

        // Check whether we can release resource
        handler.removeCallbacks(releaseTask);
        // Removing the pending task first means each release pushes the check 8000 ms past the
        // latest call: releases at 0 and 5000 ms run it once, near 13000 ms.
        handler.postDelayed(releaseTask, 8000L);
    }
}
