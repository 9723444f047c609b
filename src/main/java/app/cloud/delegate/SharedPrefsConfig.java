/*
 * Lazily created singleton that wraps the private SharedPreferences file named cloudconfig, giving
 * CloudConfigFacade a local long and string store when no delegate is installed.
 */
package app.cloud.delegate;

import android.content.Context;
import android.content.SharedPreferences;

import app.cloud.config.context.AppContextProvider;

public class SharedPrefsConfig
{
  /**
   * Volatile so the double-checked locking in getInstance publishes a fully built object to other
   * threads.
   */
  public static volatile SharedPrefsConfig instance;
  public Context context;
  public final String prefsName = "cloudconfig";
  public SharedPreferences preferences;
  
  /**
   * AppContextProvider must already return a context, because the constructor dereferences it at
   * once.
   */
  public SharedPrefsConfig()
  {
    this.context = AppContextProvider.getContext();
    this.preferences = this.context.getSharedPreferences("cloudconfig", Context.MODE_PRIVATE);
  }
  
  public static SharedPrefsConfig getInstance()
  {
    if (instance == null) {
      synchronized (SharedPrefsConfig.class)
      {
        if (instance == null) {
          instance = new SharedPrefsConfig();
        }
      }
    }
    return instance;
  }
  
  public long getLong(String key, long defaultValue)
  {
    return this.preferences.getLong(key, defaultValue);
  }
  
  public String getString(String key, String defaultValue)
  {
    return this.preferences.getString(key, defaultValue);
  }
  
  /**
   * The Long is unboxed, so value must be non-null; commit writes to disk synchronously before
   * returning.
   */
  public void putLong(String key, Long value)
  {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putLong(key, value.longValue());
    editor.commit();
  }
  
  public void putString(String key, String value)
  {
    SharedPreferences.Editor editor = this.preferences.edit();
    editor.putString(key, value);
    editor.commit();
  }
}
