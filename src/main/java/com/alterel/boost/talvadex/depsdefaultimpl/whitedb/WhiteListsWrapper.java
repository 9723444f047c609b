package com.alterel.boost.talvadex.depsdefaultimpl.whitedb;

import android.content.Context;
import android.content.SharedPreferences;

import com.alterel.boost.talvadex.depsdefaultimpl.deps.IWhiteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The default white-list store: each package's ignore level, one preferences file per list type,
 * read into memory by loadAllTaskWhiteList.
 */
public class WhiteListsWrapper {
    private static final Map<IWhiteConfig.TYPE, Map<String, Integer>> sLevels =
            new HashMap<IWhiteConfig.TYPE, Map<String, Integer>>();
    private static final Map<IWhiteConfig.TYPE, Boolean> sAsync = new HashMap<IWhiteConfig.TYPE, Boolean>();

    private static SharedPreferences prefs(IWhiteConfig cfg) {
        return cfg.getContext().getSharedPreferences("task_white_" + cfg.getType().name(), Context.MODE_PRIVATE);
    }

    public static synchronized void loadAllTaskWhiteList(IWhiteConfig cfg) {
        if (cfg == null || cfg.getContext() == null) {
            return;
        }
        Map<String, Integer> levels = new HashMap<String, Integer>();
        for (Map.Entry<String, ?> entry : prefs(cfg).getAll().entrySet()) {
            if (entry.getValue() instanceof Integer) {
                levels.put(entry.getKey(), (Integer) entry.getValue());
            }
        }
        sLevels.put(cfg.getType(), levels);
    }

    /** While async is on, levels come from memory only; otherwise a package missing there is read from the store. */
    public static synchronized int getTaskWhiteListIgnoreLevel(String pkg, IWhiteConfig cfg) {
        if (cfg == null || pkg == null) {
            return 0;
        }
        Map<String, Integer> levels = sLevels.get(cfg.getType());
        if (levels != null && levels.containsKey(pkg)) {
            return levels.get(pkg);
        }
        if (Boolean.TRUE.equals(sAsync.get(cfg.getType())) || cfg.getContext() == null) {
            return 0;
        }
        return prefs(cfg).getInt(pkg, 0);
    }

    public static synchronized void setAsyncTaskWhiteListDb(boolean enabled, IWhiteConfig cfg) {
        if (cfg != null) {
            sAsync.put(cfg.getType(), enabled);
        }
    }
}
