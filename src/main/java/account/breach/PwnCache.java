/*
 * Keeps two SharedPreferences-backed stores as Gson JSON, each under its own key. One holds breach
 * results keyed by searched email; the other holds the list of emails users have entered. Each
 * store is loaded into an in-memory field on first access and served from memory afterwards. Every
 * change rewrites the whole collection. One process-wide instance comes from getInstance. The
 * breach-result methods are synchronized on it and the search-list methods are not. Writes go
 * through commitEditor, which commits synchronously off the main thread and applies asynchronously
 * on it.
 */
package account.breach;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.special.accountdetect.util.PwnParentModel;
import com.special.accountdetect.util.SearchModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>邮箱泄露密码，用户输入邮箱缓存</p>
 */
public class PwnCache {
    //pwd 的key
    public final String pwdKey = "KEY_PWD";
    //用户输入search 的key
    public final String searchKey = "KEY_SEARCH_MODEL";
    //SharedPreferences
    public SharedPreferences prefs;
    //邮箱泄露密码缓存集合
    public Map<String, PwnParentModel> pwdCache;
    //用户输入search缓存集合
    public List<SearchModel> searchCache;
    /**
     * volatile lets other threads see the fully constructed instance once the double-checked lock
     * in getInstance publishes it.
     */
    public static volatile PwnCache instance;

    //单例模式
    public PwnCache(Context context) {
        // The file is private to the app; only the context passed to the first getInstance call is
        // used to open it.
        prefs = context.getSharedPreferences("cm_pwn_data", Context.MODE_PRIVATE);
    }

    //第二次加锁检查，解决多线程并发问题
    public static PwnCache getInstance(Context context) {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PwnCache.class) {
                if (instance == null) {
                    instance = new PwnCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * 添加用户输入邮箱到缓存，已存在则不处理
     * @param search email
     */
    public void addSearch(String search) {
        // getSearchModels returns null when nothing is stored yet, so a new list is created and
        // installed as the cache.
        List<SearchModel> searchModels = this.getSearchModels();
        if (searchModels == null) {
            searchModels = new ArrayList<>();
            this.searchCache = searchModels;
        }
        SearchModel searchModel = new SearchModel(search);
        // Duplicates are found through SearchModel equality; an existing entry returns early
        // without any write.
        if (searchModels.contains(searchModel)) {
            return;
        }
        searchModels.add(searchModel);
        try {
            Gson gson = new Gson();
            // The whole list is re-serialized on each addition; if this throws, the in-memory list
            // keeps the entry while the stored copy does not.
            SharedPreferences.Editor edit = prefs.edit().putString(searchKey, gson.toJson(searchModels));
            commitEditor(edit);
        } catch (Exception e) {
        }
    }

    /**
     * 获取用户输入邮箱数据缓存
     * @return searchCache or null
     */
    @Nullable
    public List<SearchModel> getSearchModels() {
        if (this.searchCache != null) {
            return this.searchCache;
        } else {
            // With no stored value s is null, Gson returns null for it, and this method returns
            // null with the cache still unset, so the next call reads prefs again.
            String s = prefs.getString(searchKey, null);
            List<SearchModel> searchModel = null;
            try {
                Gson gson = new Gson();
                searchModel = gson.fromJson(s, new SearchListTypeToken(this).getType());
                this.searchCache = searchModel;
            } catch (Exception e) {
                // On a parse failure the method returns null and leaves the cache unset, so the
                // next call tries to parse again.
                e.printStackTrace();
            }
            return searchModel;
        }
    }

    /**
     * 获取邮箱泄露密码缓存，不检查是否过期
     * @param search email
     * @return 缓存 or null
     */

    @Nullable
    public synchronized PwnParentModel getModel(String search) {
        Map<String, PwnParentModel> map = this.getPwdMap();
        // Expired entries are returned too; callers that need freshness use getValidModel instead.
        PwnParentModel pwnParentModel = map.get(search);
        return pwnParentModel != null ? pwnParentModel : null;
    }

    /**
     * 获取邮箱泄露密码缓存
     */
    public synchronized Map<String, PwnParentModel> getPwdMap() {
        if (this.pwdCache != null) {
            return this.pwdCache;
        } else {
            String s = prefs.getString(pwdKey, null);
            // Missing or unparsable stored JSON yields a fresh empty HashMap, which later saves
            // fill in.
            if (s == null) {
                this.pwdCache = new HashMap();
                return this.pwdCache;
            } else {
                try {
                    Gson gson = new Gson();
                    // The map is decoded once per process; later reads and writes use the
                    // in-memory object.
                    Map<String, PwnParentModel> map = gson.fromJson(s, new PwnMapTypeToken(this).getType());
                    this.pwdCache = map;
                    return this.pwdCache;
                } catch (Exception e) {
                    e.printStackTrace();
                    this.pwdCache = new HashMap();
                    return this.pwdCache;
                }
            }
        }
    }

    /**
     * 核实缓存合理性
     */
    @Nullable
    public synchronized PwnParentModel getValidModel(String search) {
        Map<String, PwnParentModel> map = this.getPwdMap();
        PwnParentModel pwnParentModel = map.get(search);
        // An expired entry stays in the map until savePwdModel stores a fresh result for the same
        // email.
        return pwnParentModel == null || pwnParentModel.isExpire() ? null : pwnParentModel;
    }

    /**
     * 缓存邮箱泄露密码到sharedPreference
     */
    public synchronized void savePwdModel(PwnParentModel pwnParentModel) {
        Map<String, PwnParentModel> map = this.getPwdMap();
        // The map is keyed by the model's search field, so a new result for the same email
        // replaces the old one before the whole map is rewritten.
        map.put(pwnParentModel.search, pwnParentModel);
        Gson gson = new Gson();
        SharedPreferences.Editor edit = prefs.edit().putString(pwdKey, gson.toJson(map));
        this.commitEditor(edit);
    }

    /**
     * 保存用户输入邮箱，已存在则更新自动检测状态和时间
     * @param search email
     * @param isOnAutoIndex 是否自动检测
     */
    public void saveSearch(String search, boolean isOnAutoIndex) {
        List<SearchModel> searchModels = this.getSearchModels();
        if (searchModels == null) {
            searchModels = new ArrayList<>();
            this.searchCache = searchModels;
        }
        // The new model's flag and time come from the constructor; on a match they are copied onto
        // the stored entry instead of adding a duplicate.
        SearchModel searchModel = new SearchModel(search, isOnAutoIndex);
        if (searchModels.contains(searchModel)) {
            Iterator<SearchModel> iterator = searchModels.iterator();

            while (iterator.hasNext()) {
                SearchModel sm = iterator.next();
                // Only the first entry whose key matches is updated, and the loop then stops.
                if (searchModel.key.equals(sm.key)) {
                    sm.isOnAutoDetect = searchModel.isOnAutoDetect;
                    sm.time = searchModel.time;
                    break;
                }
            }
        } else {
            searchModels.add(searchModel);
        }
        // As in addSearch, a failed write is swallowed after the in-memory list has already
        // changed.
        try {
            Gson gson = new Gson();
            SharedPreferences.Editor edit = prefs.edit().putString(searchKey, gson.toJson(searchModels));
            commitEditor(edit);
        } catch (Exception e) {
        }
    }

    public final void commitEditor(SharedPreferences.Editor editor) {
        // commit blocks until the data is written, which is kept off the main thread; on it, apply
        // returns at once and writes in the background.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
