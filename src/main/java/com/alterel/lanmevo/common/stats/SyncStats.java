package com.alterel.lanmevo.common.stats;

/** A query queue's counts: answered locally (hits) of those queued (total), pending, errors, skipped. */
public class SyncStats {
    public int hits;
    public int total;
    public int pending;
    public int errors;
    public int skipped;
}
