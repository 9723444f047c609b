package com.alterel.lanmevo.core.base;

import android.content.Context;

import com.alterel.lanmevo.CloudDatabase;
import com.alterel.lanmevo.Question;
import com.alterel.lanmevo.common.stats.CloudStats;
import com.alterel.lanmevo.protocol.model.QueryInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * A cloud query (product, keys and language from init and setLanguage), whose subclass writes
 * the request and reads the answer. The code names no server for it, so a query ends at once
 * unanswered: its items are marked with ERROR_NO_SERVER and keep what the local lookups gave.
 */
public abstract class BaseCloudQuery {

    public static final int ERROR_NO_SERVER = 1;

    public final Context context;
    public final Question config;
    public final String queryName;
    public final String dbName;
    public final QueryInfo info = new QueryInfo();
    public int queryType;
    public CloudStats stats = new CloudStats();
    public final Set<String> scannedPaths = new HashSet<String>();

    public BaseCloudQuery(Context context, Question config, String queryName, String dbName) {
        this.context = context;
        this.config = config;
        this.queryName = queryName;
        this.dbName = dbName;
    }

    public abstract byte[] encodeQuery(QueryInfo info, Collection keys, Object query);

    public abstract boolean decodeResult(QueryInfo info, Collection keys, CloudQueryExecutor.QueryResult result);

    public void init(short productId, String requestKey, String responseKey) {
        info.channelId = productId;
        info.requestKey = requestKey;
        info.responseKey = responseKey;
    }

    public void setLanguage(String language) {
        info.language = language;
    }

    public boolean isExtended() {
        return config.useAlternateDb();
    }

    public void setQueryType(int type) {
        this.queryType = type;
    }

    public synchronized CloudStats getStats() {
        return stats;
    }

    public synchronized void clear() {
        stats = new CloudStats();
    }

    /** Remembers a path the scan has been through; false when it was already there. */
    public synchronized boolean markPathScanned(String path, int pathType) {
        return scannedPaths.add(pathType + ":" + path);
    }

    /** Asks the cloud about the items; with no server, none is answered. */
    public boolean scan(Collection items, Object callback) {
        for (Object item : items) {
            if (item instanceof CloudDatabase.DirQueryData) {
                ((CloudDatabase.DirQueryData) item).errorCode = ERROR_NO_SERVER;
            } else if (item instanceof CloudDatabase.PkgQueryData) {
                ((CloudDatabase.PkgQueryData) item).errorCode = ERROR_NO_SERVER;
            }
        }
        synchronized (this) {
            stats.total += items.size();
            stats.errors += items.size();
            stats.done += items.size();
        }
        return false;
    }
}
