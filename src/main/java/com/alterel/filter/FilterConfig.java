package com.alterel.filter;

import app.cloud.store.ConfigHelper;

/** The cloud switch for loading the process filter (on unless the config turns it off). */
public class FilterConfig {
    public static boolean isEnabled() {
        return ConfigHelper.getBooleanValue(1, "clearprocess_filter", "load_switch", true);
    }
}
