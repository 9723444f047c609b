package com.alterel.lanmevo.core.residual;

/** The residual cloud queries' names and the names of their result caches. */
public class ResidualQueryConstants {
    public static final String LITE_QUERY_NAME = "residual_lite";
    public static final String LITE_DB_NAME = "residual_lite.db";
    public static final String LITE_DB_NAME_ALT = "residual_lite2.db";
    public static final String FULL_QUERY_NAME = "residual_full";
    public static final String FULL_DB_NAME = "residual_full.db";
    public static final String FULL_DB_NAME_ALT = "residual_full2.db";
}
