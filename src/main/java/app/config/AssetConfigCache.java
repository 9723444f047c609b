/*
 * Reads the bundled "cfg" asset into a ConfigFile and keeps it behind a soft reference. Later
 * lookups reuse that parsed object until the garbage collector clears it, and the next call then
 * parses the asset again. getValue and dumpAll both go through loadConfig. A null result, from a
 * missing asset manager or a failed parse, makes getValue return null and leaves dumpAll with only
 * its fixed trailing section.
 */
package app.config;

import android.content.res.AssetManager;

import com.special.base.application.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.SoftReference;

/**
 * <pre>
 *  AssetConfigCache
 *
 * get one config item from asset config cache
 */
public class AssetConfigCache {
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls create a
     * single instance.
     */
    public static AssetConfigCache instance;

    public static synchronized AssetConfigCache getInstance() {

        if (null == instance) {
            instance = new AssetConfigCache();
        }
        return instance;
    }

    /**
     * Null until the first load that is cached; once the referent has been cleared, loadConfig
     * rebuilds it.
     */
    public SoftReference<ConfigFile> cachedConfig = null;

    public final ConfigFile loadConfig() {

        if (null != cachedConfig) {
            ConfigFile s = cachedConfig.get();
            if (s != null) {
                return s;
            }
        }

        AssetManager mgr = BaseApplication.getContext().getAssets();
        if (null == mgr)
            return null;

        ConfigFile f = new ConfigFile();

        InputStream is = null;
        InputStreamReader reader = null;
        try {
            is = mgr.open("cfg");
            reader = new InputStreamReader(is, "utf-8");

            // A parse that reports failure returns null without caching anything, so the asset is
            // read again on the next call.
            if (!f.load(reader)) {
                return null;
            }
        } catch (Exception e) {
            // a read error still caches and returns the config object
            e.printStackTrace();
        } finally {
            // The reader is closed before the stream it wraps, and a failure to close either one
            // is only printed.
            if (null != reader) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        cachedConfig = new SoftReference<ConfigFile>(f);
        return f;
    }

    public synchronized String dumpAll() {

        StringBuffer sb = new StringBuffer();

        final ConfigFile cfg = loadConfig();
        if (null != cfg) {
            // Each value is fetched through getValue, which calls loadConfig again and is
            // re-entered under the same monitor; while the soft reference is live this reuses the
            // same object.
            for (String section : cfg.getSections()) {
                sb.append("[" + section + "]\r\n");

                for (String key : cfg.getKeys(section)) {
                    sb.append(key + "=" + getValue(section, key) + "\r\n");
                }
            }
        }

        // The [lib] section is appended whether or not a config loaded, so the dump is never
        // empty.
        sb.append("[lib]\r\n");
        sb.append("msver=" + "" + "\r\n");
        return sb.toString();
    }

    public synchronized String getValue(String section, String key) {

        final ConfigFile cfg = loadConfig();
        if (null == cfg)
            return null;

        return cfg.getValue(section, key);
    }
}
