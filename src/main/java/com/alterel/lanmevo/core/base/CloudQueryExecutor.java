package com.alterel.lanmevo.core.base;

/** A cloud query's answer as it comes back. */
public class CloudQueryExecutor {

    public static class QueryResult {
        public byte[] data;
    }
}
