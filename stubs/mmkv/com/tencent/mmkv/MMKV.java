/*
 * Stand-in for Tencent's MMKV (com.tencent:mmkv): the real library keeps its data through an
 * Android-only native library that cannot load on the JVM. This keeps each MMKV id as a small
 * properties file under the app's files dir (files/mmkv/<id>), written on every change, with only
 * the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    /** Loads MMKV's native library; the stand-in has none to load. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static File rootDir;
    private static final Map<String, Properties> stores = new HashMap<>();

    private final String mmapId;

    private MMKV(String mmapId) {
        this.mmapId = mmapId;
    }

    /**
     * Sets the folder that holds the stores (files/mmkv). A new root drops what was read from the
     * old one, so instances that callers keep read the new folder's files from then on.
     */
    public static synchronized String initialize(Context context, LibLoader loader) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        if (!dir.equals(rootDir)) {
            rootDir = dir;
            stores.clear();
        }
        return dir.getAbsolutePath();
    }

    public static MMKV mmkvWithID(String mmapId, int mode) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(mmapId);
    }

    private Properties data() {
        synchronized (MMKV.class) {
            Properties p = stores.get(mmapId);
            if (p == null) {
                p = new Properties();
                File f = new File(rootDir, mmapId);
                if (f.exists()) {
                    try (InputStream in = new FileInputStream(f)) {
                        p.load(in);
                    } catch (IOException ignored) {
                        // an unreadable file starts empty, as a corrupt MMKV file does
                    }
                }
                stores.put(mmapId, p);
            }
            return p;
        }
    }

    private MMKV write(String key, Object value) {
        synchronized (MMKV.class) {
            Properties p = data();
            if (value == null) {
                p.remove(key);
            } else {
                p.setProperty(key, String.valueOf(value));
            }
            try (OutputStream out = new FileOutputStream(new File(rootDir, mmapId))) {
                p.store(out, null);
            } catch (IOException ignored) {
                // the value stays in memory for this run
            }
        }
        return this;
    }

    private String read(String key) {
        synchronized (MMKV.class) {
            return data().getProperty(key);
        }
    }

    public MMKV putString(String key, String value) {
        return write(key, value);
    }

    public String getString(String key, String defValue) {
        String v = read(key);
        return v == null ? defValue : v;
    }

    public MMKV putInt(String key, int value) {
        return write(key, value);
    }

    public int getInt(String key, int defValue) {
        try {
            String v = read(key);
            return v == null ? defValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public MMKV putLong(String key, long value) {
        return write(key, value);
    }

    public long getLong(String key, long defValue) {
        try {
            String v = read(key);
            return v == null ? defValue : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public MMKV putBoolean(String key, boolean value) {
        return write(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String v = read(key);
        return v == null ? defValue : Boolean.parseBoolean(v);
    }

    public boolean containsKey(String key) {
        return read(key) != null;
    }

    public long count() {
        synchronized (MMKV.class) {
            return data().size();
        }
    }

    public String[] allKeys() {
        synchronized (MMKV.class) {
            return data().stringPropertyNames().toArray(new String[0]);
        }
    }

    public void removeValueForKey(String key) {
        write(key, null);
    }
}
