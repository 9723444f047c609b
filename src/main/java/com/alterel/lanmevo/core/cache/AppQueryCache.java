package com.alterel.lanmevo.core.cache;

/** What the app cloud query is asked with. */
public class AppQueryCache {

    public static class QueryParam {
    }
}
