package com.alterel.lanmevo.core.cache;

/** The app and process cloud queries' names and the names of their result caches. */
public class CacheTables {
    public static final String appDb = "app_cache";
    public static final String appTable = "app_cache.db";
    public static final String appTableAlt = "app_cache2.db";
    public static final String processDb = "process_cache";
    public static final String processTable = "process_cache.db";
    public static final String processTableAlt = "process_cache2.db";
}
