/*
 * Process-wide holder, created lazily through a nested holder class, for a Context and a Locale
 * that other code assigns directly.
 */
package config.bridge;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * @Description: 上下文和语言保存的桥
 */

public class AppContextHolder {
    private static class InstanceHolder {
        public static final AppContextHolder INSTANCE = new AppContextHolder();
    }

    public Locale locale = null;
    public Context context;

    public static AppContextHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public PackageManager getPackageManager() {
        // Returns null until a context has been assigned, so callers must check the result before
        // using it.
        return this.context == null ? null : this.context.getPackageManager();
    }
}
