/*
 * Hands out one shared instance, created on first request, that returns stored memory-exception
 * records from KeyValueProxy. Records are returned only when the stored scan time falls within the
 * last 15 minutes.
 */
package app.memory;

import android.content.Context;
import android.text.TextUtils;

import com.special.base.application.BaseApplication;

import config.bridge.KeyValueProxy;

import java.util.ArrayList;
import java.util.List;

public class MemExceptionCache {
    public static MemExceptionCache instance;
    public ExceptionStorage storage = new ExceptionStorage();
    public Context context = null;
    public List<ExceptionRecord> cachedExceptions = new ArrayList<>();

    public MemExceptionCache() {
        this.context = BaseApplication.getContext();
    }

    public static MemExceptionCache getInstance() {
        if (instance == null) {
            instance = new MemExceptionCache();
        }
        return instance;
    }

    public List<ExceptionRecord> getRecentExceptions() {
        long scanTime = this.storage.getScanTime();
        // 900000 ms is 15 minutes. A scan saved 20 minutes ago gives a difference of 1200000 and
        // returns null. A missing scan time reads as 0, which is always far older than the window.
        if (System.currentTimeMillis() - scanTime < 900000) {
            return this.storage.loadExceptions();
        }
        // null, rather than an empty list, stands for a stale or missing scan.
        return null;
    }

    /**
     * Inner class, so each instance belongs to one MemExceptionCache. It keeps no state of its own
     * and reads KeyValueProxy on every call.
     */
    class ExceptionStorage {
        public ExceptionStorage() {}

        public List<ExceptionRecord> loadExceptions() {
            KeyValueProxy keyValueProxy = KeyValueProxy.getInstance();
            String prevData = keyValueProxy.getString("mem_exception_prev", "");
            // A missing or empty stored string returns null without parsing.
            if (TextUtils.isEmpty(prevData)) {
                return null;
            }
            return parseExceptions(prevData);
        }

        public long getScanTime() {
            return KeyValueProxy.getInstance().getLong("mem_exception_scantime", 0);
        }

        public final List<ExceptionRecord> parseExceptions(String data) {
            return new ArrayList<>();
        }
    }

    public static class ExceptionRecord {
        public String data;
    }
}
