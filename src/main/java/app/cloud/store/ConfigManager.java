/*
 * Keeps the downloaded cloud config in one multi-process MMKV store and answers reads from it.
 * refreshConfig and fetchConfigAsync queue a ConfigLoadTask on the shared AsyncTask thread pool.
 * That task fetches JSON and calls updateLocalConfig, which writes each usable data item through
 * CacheKeys and then deletes stored keys the new payload did not write. Reads use CacheKeys
 * lookups on the same store, and raw section data is wrapped into ConfigInfo for callers that want
 * it.
 */
package app.cloud.store;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ijinshan.cloudconfig.model.ConfigInfo;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.cloud.config.context.AppContextProvider;
import app.cloud.delegate.CloudConfigFacade;
import app.cloud.config.util.CacheKeys;
import app.cloud.config.util.CloudLog;

public class ConfigManager
{
  public static volatile ConfigManager instance = null;
  public MMKV store = null;
  
  public ConfigManager()
  {
    initStore();
  }
  
  public void fetchConfigAsync(String path)
  {
    if (TextUtils.isEmpty(path)) {
      return;
    }
    // Runs off the caller's thread. Several calls can queue several tasks, and because
    // updateLocalConfig is synchronized their writes do not interleave.
    AsyncTask.THREAD_POOL_EXECUTOR.execute(new ConfigLoadTask(this, path));
  }
  
  public static ConfigManager getInstance()
  {
    if (instance == null) {
      synchronized (ConfigManager.class)
      {
        if (instance == null) {
          instance = new ConfigManager();
        }
      }
    }
    return instance;
  }
  
  public final void initStore()
  {
    if (this.store == null) {
      // MULTI_PROCESS_MODE lets other processes opening the same id see this data.
      this.store = MMKV.mmkvWithID(AppContextProvider.getStorePrefix() + "_cloudmsgadv", MMKV.MULTI_PROCESS_MODE);
    }
  }
  
  /**
   * If getFilePath fails and returns an empty string, fetchConfigAsync returns without queuing
   * anything.
   */
  public void refreshConfig()
  {
    fetchConfigAsync(getFilePath());
  }
  
  // Removes every key in savedKeys from oldKeys and returns what is left
  public final Collection<String> removeStaleKeys(List<String> oldKeys, List<String> savedKeys)
  {
    // oldKeys is changed in place and returned. Example: oldKeys [a, b, c] with savedKeys [b, "",
    // d] gives [a, c]; the empty key is skipped, and d, being absent from oldKeys, has no effect.
    if (oldKeys == null) {
      return null;
    }
    if (savedKeys == null) {
      return oldKeys;
    }
    int i = 0;
    while (i < savedKeys.size())
    {
      String key = savedKeys.get(i);
      if (!TextUtils.isEmpty(key)) {
        oldKeys.remove(key);
      }
      i += 1;
    }
    return oldKeys;
  }
  
  public boolean isEmpty()
  {
    if (this.store.count() == 0L) {
      return true;
    }
    return false;
  }
  
  /**
   * Returns null when the section has no raw data. Otherwise it returns a one-element list whose
   * ConfigInfo is filled with an empty string, the func type, the stored priority, the section and
   * the data.
   */
  public List<ConfigInfo> getConfigInfoList(Integer funcType, String section)
  {
    String data = getRawData(funcType, section);
    if (data == null)
    {
      CloudLog.log("cloudconfig_infoList", "func_type=" + funcType + "\r\n section=" + section + "\r\n data=" + data);
      return null;
    }
    int priority = getPriority(funcType, section);
    ConfigInfo info = new ConfigInfo();
    info.b("");
    info.a(funcType.intValue());
    info.b(priority);
    info.c(section);
    info.a(data);
    List<ConfigInfo> infos = new ArrayList<>();
    infos.add(info);
    CloudLog.log("cloudconfig_infoList", "func_type=" + funcType + "\r\n section=" + section + "\r\n data=" + data);
    return infos;
  }
  
  /**
   * The containsKey check makes an absent key yield null, which ConfigReader turns into the
   * caller's default.
   */
  public String getCachedValue(Integer funcType, String section, String key)
  {
    String storeKey = CacheKeys.buildKey(funcType, section, key);
    if (!this.store.containsKey(storeKey)) {
      return null;
    }
    String value = this.store.getString(storeKey, null);
    CloudLog.log("cloudconfig_getData", "func_type=" + funcType + "\r\n section=" + section + "\r\n key=" + key + "\r\n mmkey=" + storeKey + "\r\n value=" + value);
    return value;
  }
  
  /**
   * Any exception, such as a missing context, results in an empty path.
   */
  public String getFilePath()
  {
    try
    {
      String dir = AppContextProvider.getContext().getDir("deep_cloud_config", Context.MODE_PRIVATE).getAbsolutePath();
      return dir + File.separator + "cloudmsgadv.json";
    }
    catch (Exception e) {}
    return "";
  }
  
  public final int getPriority(Integer funcType, String section)
  {
    return CacheKeys.getPriority(this.store, funcType, section);
  }
  
  public String getRawData(Integer funcType, String section)
  {
    String data = CacheKeys.getData(this.store, funcType, section);
    CloudLog.log("cloudconfig_getData2", "func_type=" + funcType + "\r\n section=" + section + ",key=" + "\r\n value=" + data);
    return data;
  }
  
  /**
   * Synchronized on this instance so overlapping load tasks apply one payload at a time.
   */
  public synchronized void updateLocalConfig(JSONObject config)
  {
    if (config == null) {
      return;
    }
    List<String> oldKeys = new ArrayList<>();
    List<String> savedKeys = new ArrayList<>();
    try
    {
      // Snapshot of the keys taken before any writes; any key in it that is not rewritten below is
      // deleted in the finally block.
      String[] allKeys = this.store.allKeys();
      if (allKeys != null) {
        oldKeys.addAll(Arrays.asList(allKeys));
      }
      JSONArray dataArray = config.optJSONArray("data");
      if ((dataArray == null) || (dataArray.length() == 0))
      {
        // Without data nothing is treated as stale
        oldKeys.clear();
      }
      else
      {
        for (int i = 0; i < dataArray.length(); i++)
        {
          JSONObject item = dataArray.optJSONObject(i);
          if ((item == null) || !item.has("key_value")) {
            continue;
          }
          ConfigInfo info = new ConfigInfo();
          info.b(item.optString("id", ""));
          info.a(item.optInt("func_type"));
          info.b(item.optInt("priority"));
          info.c(item.optString("section"));
          // Items that are not objects or lack key_value are skipped above, so the loop carries
          // on with the remaining items.
          info.a(item.get("key_value").toString());
          // Both CacheKeys helpers return the store keys they wrote, and only those keys are
          // protected from deletion.
          if (CacheKeys.isMultiValue(info.a())) {
            savedKeys.addAll(CacheKeys.saveMultiValue(this.store, info));
          } else {
            savedKeys.addAll(CacheKeys.saveSingleValue(this.store, info));
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Drop stored keys that the new config did not write
      Collection<String> staleKeys = removeStaleKeys(oldKeys, savedKeys);
      CacheKeys.removeKeys(this.store, staleKeys);
      // Logs the stored data for func type 3, section "1", only while the facade reports enabled.
      if (CloudConfigFacade.isEnabled()) {
        CloudLog.log("cloudconfig_update", "updataLocalConfig--->" + getRawData(Integer.valueOf(3), "1"));
      }
    }
  }
}
