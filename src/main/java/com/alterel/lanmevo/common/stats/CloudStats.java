package com.alterel.lanmevo.common.stats;

/** A cloud query's counts: items answered (hits) of those asked (total), errors, pending, done. */
public class CloudStats {
    public int hits;
    public int total;
    public int errors;
    public int pending;
    public int done;
}
