/*
 * Loads an encoded key-value filter file whose path comes from StringLookupProxy, and exposes
 * integer values from its flexible and process sections. A lazily created singleton reads the file
 * once, in its constructor, into a ConfigFile. The getters synchronize on that reader and parse
 * values as base-10 integers, falling back to 0.
 */
package clean.background;

import android.text.TextUtils;

import app.config.ConfigFile;

import config.bridge.StringLookupProxy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * @Description: 清理进程过滤配置的读取
 */

public class ClearFilterLoader {
    public static ClearFilterLoader instance = null;
    public ConfigFile reader = null;

    /**
     * 从过滤配置的flexible段读取指定键的整数值
     */
    public int getFlexibleValue(String key) {
        synchronized (reader) {
            return parseIntSafe(reader.getValue("flexible",
                    key));
        }
    }
    /**
     * Returns 0 for a null or empty value or one that Integer.parseInt rejects; for example "12"
     * gives 12 and "1a" gives 0. Callers therefore cannot tell a missing key from a stored zero.
     */
    public final int parseIntSafe(String value) {
        int result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Integer.parseInt(value, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * 从过滤配置的process段读取指定键的整数值
     */
    public int getProcessValue(String key) {
        synchronized (reader) {
            return parseIntSafe(reader.getValue("process", key));
        }
    }

    public ClearFilterLoader() {
        reader = new ConfigFile();
        loadClearFilter();
    }

    /**
     * 加载并解密过滤配置文件
     */
    public final void loadClearFilter() {
        String path = getFilterPath();

        // With no configured path the reader stays empty, and every getter returns 0.
        if (TextUtils.isEmpty(path))
            return;

        FileInputStream fis = null;
        InputStream is = null;
        InputStreamReader isr = null;
        try {
            fis = new FileInputStream(new File(path));

            // The byte count left in the file, minus the 4-byte header; a file of 4 bytes or fewer
            // loads nothing.
            int total = fis.available() - 4;

            if (total > 0) {
                byte[] buffer = new byte[total];
                // 跳过4字节文件头，其余内容逐字节异或解密
                fis.skip(4);
                int read = fis.read(buffer);

                // A short read leaves the reader unloaded instead of parsing part of the buffer.
                if (read == total) {
                    for (int i = 0; i < total; i++) {
                        buffer[i] ^= 0x8c;
                    }

                    is = new ByteArrayInputStream(buffer);
                    isr = new InputStreamReader(is, "utf-8");

                    reader.load(isr);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }

            if (null != is) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Synchronized so that only one instance is built; the first call performs the file read on
     * the calling thread.
     */
    public static synchronized ClearFilterLoader getInstance() {
        if (instance == null) {
            instance = new ClearFilterLoader();
        }
        return instance;
    }

    public final String getFilterPath() {
        return StringLookupProxy.getInstance().getString("clearprocess.filter");
    }
}
