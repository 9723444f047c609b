package com.alterel.lanmevo.common;

/** The residual lookups' settings: how many days a cached package result holds. */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public int ttlDays = 7;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public int getTtlDays() {
        return ttlDays;
    }
}
